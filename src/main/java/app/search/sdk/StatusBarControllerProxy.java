/*
 * Client-side Binder proxy for the remote status bar controller. Each method sends one fixed
 * transaction code under the status bar descriptor. The codes are 1 title, 3 hide, 4 show, 5
 * through 12 pause, resume, lock, unlock, collapse, reset, refresh and expand, and 17 opacity.
 * Only the title and opacity calls carry arguments; the rest send an empty request body.
 */
package app.search.sdk;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import app.search.aidl.BaseBinderProxy;
import app.search.aidl.ParcelCodec;

/** Binder proxy for the remote status bar controller. */
public final class StatusBarControllerProxy extends BaseBinderProxy implements StatusBarControllerInterface {
  public StatusBarControllerProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.apps.auto.sdk.IStatusBarController");
  }

  @Override
  public final void hide() throws RemoteException {
    sendTransaction(3, obtainData());
  }

  @Override
  public final void show() throws RemoteException {
    sendTransaction(4, obtainData());
  }

  @Override
  public final void setTitle(CharSequence charSequence) throws RemoteException {
    // A null title is sent as a single 0, while a non-null title is sent as ParcelCodec.marker
    // followed by the text.
    Parcel parcel = obtainData();
    if (charSequence != null) {
      parcel.writeInt(ParcelCodec.marker);
      TextUtils.writeToParcel(charSequence, parcel, 0);
    } else {
      parcel.writeInt(0);
    }
    sendTransaction(1, parcel);
  }

  @Override
  public final void pause() throws RemoteException {
    sendTransaction(5, obtainData());
  }

  @Override
  public final void resume() throws RemoteException {
    sendTransaction(6, obtainData());
  }

  @Override
  public final void lock() throws RemoteException {
    sendTransaction(7, obtainData());
  }

  @Override
  public final void unlock() throws RemoteException {
    sendTransaction(8, obtainData());
  }

  @Override
  public final void collapse() throws RemoteException {
    sendTransaction(9, obtainData());
  }

  @Override
  public final void reset() throws RemoteException {
    sendTransaction(10, obtainData());
  }

  @Override
  public final void refresh() throws RemoteException {
    sendTransaction(11, obtainData());
  }

  @Override
  public final void expand() throws RemoteException {
    sendTransaction(12, obtainData());
  }

  /**
   * Sets the opacity of the status bar.
   */
  @Override
  public final void setOpacity(float f) throws RemoteException {
    Parcel parcel = obtainData();
    // The float is passed on unchecked, so any range rule is left to the receiving side.
    parcel.writeFloat(f);
    sendTransaction(17, parcel);
  }
}
