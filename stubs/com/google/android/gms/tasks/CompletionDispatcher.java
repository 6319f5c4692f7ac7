// Stand-in for the Play services tasks API: something a task tells when it completes.
package com.google.android.gms.tasks;

public interface CompletionDispatcher<TResult> {
    void onComplete(Task<TResult> task);
}
