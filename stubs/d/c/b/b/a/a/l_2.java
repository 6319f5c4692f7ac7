// Stand-in for the Android Auto car UI SDK: the status bar controller of an activity.
package d.c.b.b.a.a;

import android.os.RemoteException;
import android.util.Log;

import app.search.sdk.StatusBarController;

public final class l_2 {
    public final StatusBarController a;

    public l_2(StatusBarController a) {
        this.a = a;
    }

    public void b(String title) {
        Log.d("CSL.StatusBarController", "setTitle " + title);
        try {
            a.setTitle(title);
        } catch (RemoteException e) {
            Log.e("CSL.StatusBarController", "Error setting title", e);
        }
    }

    /** Asks the car to redraw the status bar. */
    public void a() {
        try {
            a.refresh();
        } catch (RemoteException e) {
            Log.e("CSL.StatusBarController", "Error refreshing status bar", e);
        }
    }
}
