// Stand-in for the Android Auto car UI SDK: the base of a car screen activity. It joins the
// status bar, drawer menu and search box of the car host.
package app.search.sdk;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.search.sdk.host.LocalCarHost;

public abstract class ActivityHost extends FragmentActivity {
    /** The car UI controller, set in onCreate. */
    private CarUiController carUiController;
    /** Configuration changes the activity handles itself (the manifest's configChanges applies them). */
    public int ignoredConfigChanges;

    public void setIgnoreConfigChanges(int mask) {
        ignoredConfigChanges = mask;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        carUiController = new CarUiController(this, LocalCarHost.get());
    }

    public CarUiController getCarUiController() {
        return carUiController;
    }
}
