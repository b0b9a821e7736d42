// Stand-in for the Play services tasks library's task. The stand-ins here finish their work at
// once, so a task holds its result from the start and runs each completion listener at once.
package tasks;

public class TaskResult<T> {
    private final T result;

    public TaskResult(T result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        return true;
    }

    public Exception getException() {
        return null;
    }

    public T getResult() {
        return result;
    }

    public void addOnCompleteListener(CompletionListener<T> listener) {
        listener.onComplete(this);
    }
}
