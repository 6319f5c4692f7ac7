// Stand-in for the Android Auto car UI SDK: the menu callbacks binder the car calls to read and
// click the drawer menu.
package app.search.sdk;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import app.search.aidl.BaseBinderStub;
import app.search.aidl.ParcelCodec;

public abstract class BaseMenuAdapter extends BaseBinderStub {

    public BaseMenuAdapter() {
        attachInterface(this, "com.google.android.apps.auto.sdk.IMenuCallbacks");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (handleBaseTransaction(code, data, reply, flags)) {
            return true;
        }
        MenuController.MenuAdapter adapter = (MenuController.MenuAdapter) this;
        switch (code) {
            case 1:
                reply.writeNoException();
                reply.writeInt(adapter.menu.size());
                return true;
            case 2: {
                MenuItem item = adapter.menu.getItem(data.readInt());
                reply.writeNoException();
                if (item != null) {
                    reply.writeInt(ParcelCodec.marker);
                    item.writeToParcel(reply, 0);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            case 3: {
                int position = data.readInt();
                MenuItem item = adapter.menu.getItem(position);
                if (item != null && item.type == 2) {
                    adapter.openSubmenu(position);
                } else {
                    adapter.menu.onMenuItemClicked(position);
                }
                break;
            }
            case 4: {
                Menu parent = adapter.menu.parent;
                if (parent == null) {
                    Log.w("CSL.MenuAdapter", "onBack called on the root menu");
                } else {
                    adapter.controller.submenuPositions.pop();
                    adapter.switchMenu(parent);
                }
                break;
            }
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
