// Stand-in for the Play services tasks API: a continuation that returns a task, and the source
// that takes that task's outcome.
package com.google.android.gms.tasks;

public class ContinuationHolder<TResult, TContinuationResult> implements OnSuccessListener<TContinuationResult>,
        OnFailureListener, OnCanceledListener {
    public final Continuation<TResult, Task<TContinuationResult>> continuation;
    public final TaskCompletionSource<TContinuationResult> source;

    public ContinuationHolder(Continuation<TResult, Task<TContinuationResult>> continuation,
                              TaskCompletionSource<TContinuationResult> source) {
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
    public void onCanceled() {
        source.setCanceled();
    }
}
