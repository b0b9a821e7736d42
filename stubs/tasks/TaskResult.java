// Stand-in for the Play services tasks library's task: holds a result or an exception once it
// ends and runs its completion listeners then (or at once if it has already ended).
package tasks;

import java.util.ArrayList;
import java.util.List;

public class TaskResult<T> {
    private final List<CompletionListener<T>> listeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public void setResult(T result) {
        this.result = result;
        finish();
    }

    public void setException(Exception exception) {
        this.exception = exception;
        finish();
    }

    private void finish() {
        complete = true;
        for (CompletionListener<T> listener : listeners) {
            listener.onComplete(this);
        }
        listeners.clear();
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public Exception getException() {
        return exception;
    }

    public T getResult() {
        return result;
    }

    public void addOnCompleteListener(CompletionListener<T> listener) {
        if (complete) {
            listener.onComplete(this);
        } else {
            listeners.add(listener);
        }
    }
}
