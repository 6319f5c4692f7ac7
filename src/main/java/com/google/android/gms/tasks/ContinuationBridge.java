/*
 * Links a finished task to a TaskCompletionSource: onComplete posts a ContinuationBridgeTask
 * carrying this bridge and the task to the executor, and the three listener methods copy a result,
 * exception or cancellation into the source. Because it is typed as a listener on
 * TContinuationResult, it can be registered on a task that yields the continuation's result.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/** Runs a {@link Continuation} when a {@link Task} completes and forwards the outcome to a {@link TaskCompletionSource}. */
public final class ContinuationBridge<TResult, TContinuationResult> implements OnCanceledListener,
        OnFailureListener,
        OnSuccessListener<TContinuationResult>,
        CompletionDispatcher<TResult> {

    public final Executor executor;
    public final Continuation<TResult, TContinuationResult> continuation;
    public final TaskCompletionSource<TContinuationResult> source;

    public ContinuationBridge(Executor executor, Continuation<TResult, TContinuationResult> continuation, TaskCompletionSource<TContinuationResult> source) {
        this.executor = executor;
        this.continuation = continuation;
        this.source = source;
    }

    /**
     * Nothing runs on the calling thread; the work happens when the executor runs the posted task.
     */
    @Override
    public final void onComplete(Task<TResult> task) {
        this.executor.execute(new ContinuationBridgeTask(this, task));
    }

    @Override
    public final void onSuccess(TContinuationResult result) {
        this.source.setResult(result);
    }

    @Override
    public final void onFailure(Exception exception) {
        this.source.setException(exception);
    }

    @Override
    public final void onCanceled() {
        this.source.setCanceled();
    }
}
