/*
 * Runs the holder's continuation on the input task and relays the outcome to the holder: any
 * exception or null result goes straight to holder.source, otherwise the holder is registered on
 * the returned task for success, failure and cancellation.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/** Helper {@link Runnable} used to run a {@link Continuation} when a {@link Task} is complete. */
public final class ContinuationRunner implements Runnable {

    public final ContinuationHolder holder;
    public final Task input;

    public ContinuationRunner(ContinuationHolder holder, Task input) {
        this.holder = holder;
        this.input = input;
    }

    @Override
    public final void run() {
        Task output;
        try {
            // A result that is not a Task throws ClassCastException here, which the generic catch
            // below records on the source.
            output = (Task) this.holder.continuation.then(this.input);
        } catch (RuntimeExecutionException e) {
            // A RuntimeExecutionException wrapping an IOException stores the IOException itself; a
            // null or Error cause stores the wrapper instead.
            if (e.getCause() instanceof Exception) {
                this.holder.source.setException((Exception) e.getCause());
                return;
            }
            this.holder.source.setException(e);
            return;
        } catch (Exception e2) {
            this.holder.source.setException(e2);
            return;
        }
        // A null continuation result is reported as a NullPointerException so the source is still
        // completed.
        if (output == null) {
            this.holder.source.setException(new NullPointerException("Continuation returned null"));
            return;
        }
        Executor executor = TaskExecutors.MAIN_THREAD;
        // All three listeners are delivered through the main thread executor.
        output.addOnSuccessListener(executor, this.holder);
        output.addOnFailureListener(executor, this.holder);
        output.addOnCanceledListener(executor, this.holder);
    }
}
