// Stand-in for the Play services tasks API: something a task tells when it completes.
package app.tasks.internal;

public interface CompletionDispatcher<TResult> {
    void onComplete(Task<TResult> task);
}
