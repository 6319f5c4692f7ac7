// Stand-in for the Play services tasks API: the default executor, the main thread.
package app.tasks.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final Executor EXECUTOR = command -> new Handler(Looper.getMainLooper()).post(command);
}
