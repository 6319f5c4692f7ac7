/*
 * Reacts to a finished task by posting a CancelTask to the executor, but only when the task was
 * cancelled and a listener is still set; CancelTask rechecks the listener under the same lock
 * before calling it.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

/** Utility class for managing {@link OnCanceledListener}s associated to a {@link Task}. */
public final class CancelDispatcher<TResult> implements CompletionDispatcher<TResult> {

    public final Executor executor;
    /**
     * Shared with CancelTask, which synchronizes on this same object.
     */
    public final Object lock = new Object();

    @GuardedBy("mLock")
    public OnCanceledListener listener;

    public CancelDispatcher(Executor executor, OnCanceledListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // Successful and failed tasks are ignored entirely.
        if (task.isCancelled()) {
            synchronized (this.lock) {
                // The listener field is public and can be cleared, so a null listener means
                // nothing is scheduled.
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new CancelTask(this));
        }
    }
}
