/*
 * Delivers the task's exception to the dispatcher's onFailure listener on the executor thread,
 * holding the dispatcher's lock and skipping the call when the listener is null.
 */
package com.google.android.gms.tasks;

public final class FailureTask implements Runnable {
    public final FailureDispatcher dispatcher;
    public final Task task;

    public FailureTask(FailureDispatcher dispatcher, Task task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (this.dispatcher.lock) {
            if (this.dispatcher.listener != null) {
                this.dispatcher.listener.onFailure(this.task.getException());
            }
        }
    }
}
