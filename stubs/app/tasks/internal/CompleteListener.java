// Stand-in for the Play services tasks API: told of every outcome of a task.
package app.tasks.internal;

public interface CompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
