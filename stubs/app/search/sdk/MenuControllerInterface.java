// Stand-in for the Android Auto car UI SDK: the car's menu button and drawer menu.
package app.search.sdk;

import android.os.IInterface;
import android.os.RemoteException;

public interface MenuControllerInterface extends IInterface {
    void showMenuButton() throws RemoteException;

    void hideMenuButton() throws RemoteException;

    void setMenuCallbacks(BaseMenuAdapter callbacks) throws RemoteException;
}
