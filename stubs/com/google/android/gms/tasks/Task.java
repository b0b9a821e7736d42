// Stand-in for the Play services tasks library's task. The stand-ins here finish their work at
// once, so a task holds its result from the start and runs each completion listener at once.
package com.google.android.gms.tasks;

public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    /**
     * Always true here; the tasks library reports false when the work failed or was canceled.
     */
    public boolean isSuccessful() {
        return true;
    }

    public Exception getException() {
        return null;
    }

    public T getResult() {
        return result;
    }

    public void addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
    }
}
