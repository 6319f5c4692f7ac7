/*
 * Binder stub that serves input-method callback transactions from a remote host by forwarding them
 * to the owning ImeController's input manager. onTransact lets the base class answer shared
 * transactions first. Code 1 replies with whether input is active, code 2 starts input through an
 * InputConnectionAdapter wrapping the controller's editor host, and code 3 stops input. Unknown
 * codes return false.
 */
package app.search.sdk;

import android.os.Parcel;
import android.os.RemoteException;

import app.search.aidl.BaseBinderStub;

public final class ImeCallbackStub extends BaseBinderStub implements ImeCallback {
    public ImeController owner;

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        if (handleBaseTransaction(code, data, reply, flags)) {
            return true;
        }
        switch (code) {
            case 1: {
                // The boolean travels as an int, 1 for active and 0 otherwise, after the
                // no-exception header.
                int inputActive = owner.inputManager.isInputActive() ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(inputActive);
                return true;
            }
            case 2:
                owner.inputManager.startInput(
                        new InputConnectionAdapter(owner.inputListener));
                reply.writeNoException();
                return true;
            case 3:
                owner.inputManager.stopInput();
                reply.writeNoException();
                return true;
            default:
                return false;
        }
    }

    public ImeCallbackStub(ImeController dispatcher) {
        attachInterface(this, "com.google.android.apps.auto.sdk.IImeCallback");
        owner = dispatcher;
    }
}
