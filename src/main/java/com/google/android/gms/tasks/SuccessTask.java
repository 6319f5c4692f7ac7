/*
 * Passes the task's result to the dispatcher's onSuccess listener, running on the executor while
 * holding the dispatcher's lock, and does nothing if the listener is null.
 */
package com.google.android.gms.tasks;

public final class SuccessTask implements Runnable {
    public final SuccessDispatcher dispatcher;
    public final Task task;

    public SuccessTask(SuccessDispatcher dispatcher, Task task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (this.dispatcher.lock) {
            if (this.dispatcher.listener != null) {
                this.dispatcher.listener.onSuccess(this.task.getResult());
            }
        }
    }
}
