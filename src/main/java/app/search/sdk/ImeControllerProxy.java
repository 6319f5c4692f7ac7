package app.search.sdk;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.BaseProxy;
import app.ipc.ParcelHelper;

public final class ImeControllerProxy extends BaseProxy implements ImeController2 {
    public ImeControllerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.apps.auto.sdk.IImeController");
    }

    @Override
    public final void registerImeCallback(ImeCallback imeCallback) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelHelper.writeBinder(data, imeCallback);
        sendRequest(1, data);
    }
}
