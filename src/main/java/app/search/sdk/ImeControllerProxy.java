/*
 * Client-side proxy of ImeControllerInterface. registerImeCallback writes the callback as a strong
 * binder into the parcel from obtainData and sends it as transaction 1 to the remote controller.
 */
package app.search.sdk;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.search.aidl.BaseBinderProxy;
import app.search.aidl.ParcelCodec;

public final class ImeControllerProxy extends BaseBinderProxy implements ImeControllerInterface {
    public ImeControllerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.apps.auto.sdk.IImeController");
    }

    @Override
    public final void registerImeCallback(ImeCallback imeCallback) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeStrongInterface(data, imeCallback);
        sendTransaction(1, data);
    }
}
