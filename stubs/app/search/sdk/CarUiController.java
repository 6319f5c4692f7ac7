// Stand-in for the Android Auto car UI SDK: the car UI controller of an activity. It joins the
// status bar, menu, drawer and search box to the car host's binders.
package app.search.sdk;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import app.search.sdk.host.LocalCarHost;

public final class CarUiController {
    private final StatusBarController statusBarController;
    private final MenuController menuController;
    private final SearchBoxController searchController;

    public CarUiController(Context context, LocalCarHost host) {
        statusBarController = new StatusBarController(new StatusBarControllerProxy(host.statusBar));
        menuController = new MenuController(context, new MenuControllerProxy(host.menu));
        searchController = new SearchBoxController(new SearchControllerProxy(host.search));
        try {
            new DrawerControllerProxy(host.drawer).registerDrawerCallback(new DrawerMenuAdapter(menuController).callback);
        } catch (RemoteException ex) {
            Log.e("CSL.DrawerController", "Error setting drawer callback", ex);
        }
    }

    public StatusBarController getStatusBarController() {
        return statusBarController;
    }

    public MenuController getMenuController() {
        return menuController;
    }

    public SearchBoxController getSearchController() {
        return searchController;
    }
}
