// Stand-in for the speech recognition library: its logger.
package net.gotev.speech;

import android.util.Log;

public final class Logger {
    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
