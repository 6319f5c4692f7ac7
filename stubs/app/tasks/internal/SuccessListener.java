// Stand-in for the Play services tasks API: told of a task's result.
package app.tasks.internal;

public interface SuccessListener<TResult> {
    void onSuccess(TResult result);
}
