/*
 * Receives drawer events over Binder and applies them to the menu controller of a
 * DrawerMenuAdapter. onTransact first lets the base stub try generic transactions. It then maps
 * code 2 to showing the controller's menu and code 3 to showing its empty menu, and both clear the
 * saved submenu positions; codes 1 and 4 only check that the adapter is set. The object must be a
 * DrawerMenuAdapter.DrawerCallbackImpl, since every handled code casts this to that type.
 */
package app.search.sdk;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import app.search.aidl.BaseBinderStub;

import java.util.Objects;

public abstract class DrawerCallbackStub extends BaseBinderStub implements DrawerCallback {
    public DrawerCallbackStub() {
        // Registers this object as the local implementation for the descriptor, so callers in the
        // same process get it directly instead of a proxy.
        attachInterface(this, "com.google.android.apps.auto.sdk.IDrawerCallback");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        DrawerMenuAdapter.DrawerCallbackImpl drawerCallbackImpl;
        if (handleBaseTransaction(code, data, reply, flags)) {
            return true;
        }
        switch (code) {
            case 1:
                Objects.requireNonNull(((DrawerMenuAdapter.DrawerCallbackImpl) this).menuAdapter);
                break;
            case 2:
                DrawerMenuAdapter.DrawerCallbackImpl openingCallback = (DrawerMenuAdapter.DrawerCallbackImpl) this;
                MenuController menuController = openingCallback.menuAdapter.controller;
                Objects.requireNonNull(menuController);
                Log.d("CSL.MenuController", "onDrawerOpening");
                menuController.submenuPositions.clear();
                MenuController.MenuAdapter menuAdapter = menuController.adapter;
                // With no adapter attached the positions are still cleared, but no menu is
                // switched.
                if (menuAdapter != null) {
                    menuAdapter.switchMenu(menuController.menu);
                }
                Objects.requireNonNull(openingCallback.menuAdapter);
                break;
            case 3:
                drawerCallbackImpl = (DrawerMenuAdapter.DrawerCallbackImpl) this;
                menuController = drawerCallbackImpl.menuAdapter.controller;
                Log.d("CSL.MenuController", "onDrawerClosed");
                menuController.submenuPositions.clear();
                menuAdapter = menuController.adapter;
                if (menuAdapter != null) {
                    menuAdapter.switchMenu(menuController.emptyMenu);
                }
                Objects.requireNonNull(drawerCallbackImpl.menuAdapter);
                break;
            case 4:
                Objects.requireNonNull(((DrawerMenuAdapter.DrawerCallbackImpl) this).menuAdapter);
                break;
            default:
                // Unknown codes return false so the transaction counts as unhandled. Only handled
                // codes write the no-exception reply header.
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
