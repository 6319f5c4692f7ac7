// Stand-in for the Android Auto car UI SDK: the car's status bar (title and app bar).
package app.search.sdk;

import android.os.IInterface;
import android.os.RemoteException;

public interface StatusBarControllerInterface extends IInterface {
    void setTitle(CharSequence title) throws RemoteException;

    void hide() throws RemoteException;

    void show() throws RemoteException;

    void pause() throws RemoteException;

    void resume() throws RemoteException;

    void lock() throws RemoteException;

    void unlock() throws RemoteException;

    void collapse() throws RemoteException;

    void reset() throws RemoteException;

    void refresh() throws RemoteException;

    void expand() throws RemoteException;

    void setOpacity(float opacity) throws RemoteException;
}
