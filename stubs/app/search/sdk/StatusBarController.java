// Stand-in for the Android Auto car UI SDK: the status bar controller of an activity.
package app.search.sdk;

import android.os.RemoteException;
import android.util.Log;

public final class StatusBarController {
    public final StatusBarControllerInterface service;

    public StatusBarController(StatusBarControllerInterface service) {
        this.service = service;
    }

    public void setTitle(String title) {
        Log.d("CSL.StatusBarController", "setTitle " + title);
        try {
            service.setTitle(title);
        } catch (RemoteException e) {
            Log.e("CSL.StatusBarController", "Error setting title", e);
        }
    }

    /** Asks the car to redraw the status bar. */
    public void refresh() {
        try {
            service.refresh();
        } catch (RemoteException e) {
            Log.e("CSL.StatusBarController", "Error refreshing status bar", e);
        }
    }
}
