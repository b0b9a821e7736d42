// Stand-in for the Play services tasks library's completion listener.
package tasks;

public interface CompletionListener<T> {
    void onComplete(TaskResult<T> task);
}
