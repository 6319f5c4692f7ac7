/*
 * Client-side proxy of DrawerController that forwards calls to a remote binder under the
 * controller's interface descriptor.
 */
package app.search.sdk;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.search.aidl.BaseBinderProxy;
import app.search.aidl.ParcelCodec;

public final class DrawerControllerProxy extends BaseBinderProxy implements DrawerController {
    public DrawerControllerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.apps.auto.sdk.IDrawerController");
    }

    @Override
    public final void registerDrawerCallback(DrawerCallback drawerCallback) throws RemoteException {
        // The callback is written as a strong binder, so the remote side can call back into this
        // process. Transaction code 5 identifies the registration call.
        Parcel data = obtainData();
        ParcelCodec.writeStrongInterface(data, drawerCallback);
        sendTransaction(5, data);
    }
}
