// Stand-in for the Android Auto car UI SDK: links the car's drawer events to a MenuController.
package app.search.sdk;

public final class DrawerMenuAdapter {
    public final MenuController controller;
    public final DrawerCallbackImpl callback;

    public DrawerMenuAdapter(MenuController controller) {
        this.controller = controller;
        this.callback = new DrawerCallbackImpl(this);
    }

    public static final class DrawerCallbackImpl extends DrawerCallbackStub {
        public final DrawerMenuAdapter menuAdapter;

        public DrawerCallbackImpl(DrawerMenuAdapter menuAdapter) {
            this.menuAdapter = menuAdapter;
        }
    }
}
