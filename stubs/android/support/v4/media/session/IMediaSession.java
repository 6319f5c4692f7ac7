// Stand-in for the support media compat library: the compat session binder.
package android.support.v4.media.session;

import android.os.RemoteException;

public interface IMediaSession {
    /** Registers an extra callback. */
    void registerCallbackListener(Object callback) throws RemoteException;
}
