// Stand-in for the Android Auto car UI SDK: binder proxy for the car's menu controller.
package app.search.sdk;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.search.aidl.BaseBinderProxy;
import app.search.aidl.ParcelCodec;

public final class MenuControllerProxy extends BaseBinderProxy implements MenuControllerInterface {
    public MenuControllerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.apps.auto.sdk.IMenuController");
    }

    @Override
    public void showMenuButton() throws RemoteException {
        sendTransaction(1, obtainData());
    }

    @Override
    public void hideMenuButton() throws RemoteException {
        sendTransaction(2, obtainData());
    }

    @Override
    public void setMenuCallbacks(BaseMenuAdapter callbacks) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeStrongInterface(data, callbacks);
        sendTransaction(3, data);
    }
}
