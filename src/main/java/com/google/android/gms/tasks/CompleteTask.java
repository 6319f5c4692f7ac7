/*
 * Runs on the dispatcher's executor and hands the finished task to the dispatcher's listener,
 * skipping the call if that listener has become null.
 */
package com.google.android.gms.tasks;

public final class CompleteTask implements Runnable {
    public final CompleteDispatcher dispatcher;
    public final Task task;

    public CompleteTask(CompleteDispatcher dispatcher, Task task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public final void run() {
        // The listener call itself runs while the dispatcher's lock is held.
        synchronized (this.dispatcher.lock) {
            if (this.dispatcher.listener != null) {
                this.dispatcher.listener.onComplete(this.task);
            }
        }
    }
}
