// Stand-in for the Play services tasks API: told when a task is cancelled.
package com.google.android.gms.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
