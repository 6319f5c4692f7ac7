// Stand-in for the Android Auto car UI SDK: tells the menu host that a menu was detached.
package app.search.sdk;

import android.util.Log;

public final class MenuDetachedTask implements Runnable {
    public final MenuController.HandlerMenuHost host;

    public MenuDetachedTask(MenuController.HandlerMenuHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        Log.d("CSL.MenuController", "menu detached");
    }
}
