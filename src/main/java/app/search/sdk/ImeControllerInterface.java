package app.search.sdk;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * API for controlling car Ime.
 */
public interface ImeControllerInterface extends IInterface {

    /**
     * Gives the car input method a callback for its events.
     */
    void registerImeCallback(ImeCallback callback) throws RemoteException;
}
