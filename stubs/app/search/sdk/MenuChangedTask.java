// Stand-in for the Android Auto car UI SDK: tells the menu host that the shown menu changed.
package app.search.sdk;

import android.util.Log;

public final class MenuChangedTask implements Runnable {
    public final MenuController.HandlerMenuHost host;
    public final Menu menu;

    public MenuChangedTask(MenuController.HandlerMenuHost host, Menu menu) {
        this.host = host;
        this.menu = menu;
    }

    @Override
    public void run() {
        Log.d("CSL.MenuController", "menu changed: " + menu.size() + " items");
    }
}
