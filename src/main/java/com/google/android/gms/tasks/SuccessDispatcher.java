/*
 * Posts a SuccessTask for each successful completion while a listener is set; failed and cancelled
 * tasks are ignored, and SuccessTask repeats the null check under the same lock.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

/** Utility class for managing {@link OnSuccessListener}s associated to a {@link Task}. */
public final class SuccessDispatcher<TResult> implements CompletionDispatcher<TResult> {
    public final Executor executor;
    public final Object lock = new Object();

    @GuardedBy("mLock")
    public OnSuccessListener<? super TResult> listener;

    public SuccessDispatcher(Executor executor, OnSuccessListener<? super TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        if (task.isSuccessful()) {
            synchronized (this.lock) {
                // Checked under the lock, but the lock is dropped before execute, so the listener
                // can still change before delivery.
                if (this.listener == null) {
                    return;
                }
            }
            executor.execute(new SuccessTask(this, task));
        }
    }
}
