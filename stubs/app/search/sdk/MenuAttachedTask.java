// Stand-in for the Android Auto car UI SDK: tells the menu host that a menu was attached.
package app.search.sdk;

import android.util.Log;

public final class MenuAttachedTask implements Runnable {
    public final MenuController.HandlerMenuHost host;

    public MenuAttachedTask(MenuController.HandlerMenuHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        Log.d("CSL.MenuController", "menu attached");
    }
}
