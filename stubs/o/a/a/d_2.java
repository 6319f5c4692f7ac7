// Stand-in for the speech recognition library: its logger.
package o.a.a;

import android.util.Log;

public final class d_2 {
    public static void b(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
