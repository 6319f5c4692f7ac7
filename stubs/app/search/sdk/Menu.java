// Stand-in for the Android Auto car UI SDK: a drawer menu (root or submenu) shown by MenuController.
package app.search.sdk;

import android.os.Bundle;
import android.util.SparseArray;

public abstract class Menu {
    public boolean attached;
    public MenuHost host;
    public Menu parent;
    public final SparseArray<Menu> submenus = new SparseArray<>();
    public Bundle state;

    public abstract MenuItem getItem(int position);

    public abstract int size();

    public void onAttach() {
    }

    public void onDetach() {
    }

    /** The submenu behind a submenu item; null when there is none. */
    public Menu loadSubmenu(int position) {
        return null;
    }

    public void applyState(Bundle state) {
        this.state = state;
    }

    public void onMenuItemClicked(int position) {
    }
}
