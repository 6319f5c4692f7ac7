// Stand-in for the Play services tasks API: a result that completes once and then tells its listeners.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<TResult> {
    private final Object lock = new Object();
    private final List<CompletionDispatcher<TResult>> dispatchers = new ArrayList<>();
    private boolean complete;
    private boolean cancelled;
    private TResult result;
    private Exception exception;

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !cancelled && exception == null;
        }
    }

    public boolean isCancelled() {
        synchronized (lock) {
            return cancelled;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /**
     * Returns null before completion or after cancellation, where Play services throws
     * IllegalStateException or CancellationException.
     */
    public TResult getResult() {
        synchronized (lock) {
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return add(new CompleteDispatcher<>(TaskExecutors.MAIN_THREAD, listener));
    }

    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        return add(new SuccessDispatcher<>(executor, listener));
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
    }

    public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return add(new FailureDispatcher<>(executor, listener));
    }

    public Task<TResult> addOnCanceledListener(OnCanceledListener listener) {
        return addOnCanceledListener(TaskExecutors.MAIN_THREAD, listener);
    }

    public Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener) {
        return add(new CancelDispatcher<>(executor, listener));
    }

    private Task<TResult> add(CompletionDispatcher<TResult> dispatcher) {
        synchronized (lock) {
            if (!complete) {
                dispatchers.add(dispatcher);
                return this;
            }
        }
        // Already complete: a late listener hears the outcome at once.
        dispatcher.onComplete(this);
        return this;
    }

    boolean complete(TResult result, Exception exception, boolean cancelled) {
        List<CompletionDispatcher<TResult>> waiting;
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            this.cancelled = cancelled;
            waiting = new ArrayList<>(dispatchers);
            dispatchers.clear();
        }
        for (CompletionDispatcher<TResult> dispatcher : waiting) {
            dispatcher.onComplete(this);
        }
        return true;
    }
}
