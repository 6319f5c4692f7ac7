package app.search.sdk;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.BaseProxy;
import app.ipc.ParcelHelper;

public final class DrawerControllerProxy extends BaseProxy implements DrawerController {
    public DrawerControllerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.apps.auto.sdk.IDrawerController");
    }

    @Override
    public final void registerDrawerCallback(DrawerCallback drawerCallback) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelHelper.writeBinder(data, drawerCallback);
        sendRequest(5, data);
    }
}
