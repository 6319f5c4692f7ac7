// Stand-in for the Play services tasks API: a continuation that returns a task, and the source
// that takes that task's outcome.
package app.tasks.internal;

public class ContinuationHolder<TResult, TContinuationResult> implements SuccessListener<TContinuationResult>,
        FailureListener, CancelListener {
    public final Continuation<TResult, Task<TContinuationResult>> continuation;
    public final CompletionSource<TContinuationResult> source;

    public ContinuationHolder(Continuation<TResult, Task<TContinuationResult>> continuation,
                              CompletionSource<TContinuationResult> source) {
        this.continuation = continuation;
        this.source = source;
    }

    @Override
    public void onSuccess(TContinuationResult result) {
        source.setResult(result);
    }

    @Override
    public void onFailure(Exception exception) {
        source.setException(exception);
    }

    @Override
    public void onCancel() {
        source.setCanceled();
    }
}
