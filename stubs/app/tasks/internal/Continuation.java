// Stand-in for the Play services tasks API: work that runs on a completed task.
package app.tasks.internal;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult apply(Task<TResult> task) throws Exception;
}
