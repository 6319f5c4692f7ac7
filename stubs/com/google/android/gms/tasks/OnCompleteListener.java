// Stand-in for the Play services tasks API: told of every outcome of a task.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
