/*
 * Posts a FailureTask only for tasks that finished unsuccessfully without being cancelled, and
 * only while a listener is set; FailureTask rechecks the listener under the same lock.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

/** Utility class for managing {@link OnFailureListener}s associated to a {@link Task}. */
public final class FailureDispatcher<TResult> implements CompletionDispatcher<TResult> {

    public final Executor executor;
    public final Object lock = new Object();

    @GuardedBy("mLock")
    public OnFailureListener listener;

    public FailureDispatcher(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // Cancelled tasks are excluded here, so a cancellation never triggers onFailure through
        // this dispatcher.
        if (!task.isSuccessful() && !task.isCancelled()) {
            synchronized (this.lock) {
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new FailureTask(this, task));
        }
    }
}
