// Stand-in for the Play services tasks API: told of a task's failure.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception exception);
}
