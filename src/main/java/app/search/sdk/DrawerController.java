/*
 * Binder interface through which a client registers a DrawerCallback to receive drawer events.
 */
package app.search.sdk;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * API for controlling drawer.
 */
public interface DrawerController extends IInterface {

    void registerDrawerCallback(DrawerCallback callback) throws RemoteException;
}
