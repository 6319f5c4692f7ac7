// Stand-in for the Android Auto car UI SDK: the car UI controller of an activity. It joins the
// status bar, menu, drawer and search box to the car host's binders.
package d.c.b.b.a.a;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import app.search.sdk.DrawerControllerProxy;
import app.search.sdk.DrawerMenuAdapter;
import app.search.sdk.MenuController;
import app.search.sdk.MenuListenerProxy;
import app.search.sdk.SearchBoxController;
import app.search.sdk.SearchControllerProxy;
import app.search.sdk.StatusBarControllerProxy;
import app.search.sdk.host.LocalCarHost;

public final class c {
    public final l_2 c;
    public final MenuController d_4;
    public final SearchBoxController e;

    public c(Context context, LocalCarHost host) {
        c = new l_2(new StatusBarControllerProxy(host.statusBar));
        d_4 = new MenuController(context, new MenuListenerProxy(host.menu));
        e = new SearchBoxController(new SearchControllerProxy(host.search));
        try {
            new DrawerControllerProxy(host.drawer).registerDrawerCallback(new DrawerMenuAdapter(d_4).callback);
        } catch (RemoteException ex) {
            Log.e("CSL.DrawerController", "Error setting drawer callback", ex);
        }
    }
}
