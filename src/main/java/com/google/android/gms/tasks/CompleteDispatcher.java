/*
 * Posts a CompleteTask for every task completion, whatever the outcome, as long as a listener is
 * set; the check here and the recheck in CompleteTask both hold the same lock.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

/** Utility class for managing {@link OnCompleteListener}s associated to a {@link Task}. */
public final class CompleteDispatcher<TResult> implements CompletionDispatcher<TResult> {
    @GuardedBy("mLock")
    public OnCompleteListener<TResult> listener;
    public final Executor executor;

    public final Object lock = new Object();

    public CompleteDispatcher(Executor executor, OnCompleteListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // The lock is released before execute, so the listener may change before CompleteTask
        // runs, which is why CompleteTask checks again.
        synchronized (this.lock) {
            if (this.listener == null) {
                return;
            }
        }
        this.executor.execute(new CompleteTask(this, task));
    }
}
