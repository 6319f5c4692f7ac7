package com.google.android.gms.tasks;

public final class CancelTask implements Runnable {
    public final CancelDispatcher dispatcher1;

    public CancelTask(CancelDispatcher dispatcher1) {
        this.dispatcher1 = dispatcher1;
    }

    @Override
    public final void run() {
        synchronized (this.dispatcher1.lock) {
            if (this.dispatcher1.listener != null) {
                // This is called while the dispatcher's lock is held, so onCanceled never overlaps
                // the dispatcher's checks.
                this.dispatcher1.listener.onCanceled();
            }
        }
    }
}
