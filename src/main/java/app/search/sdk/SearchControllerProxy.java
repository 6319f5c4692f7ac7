/*
 * Client-side Binder proxy that turns each SearchControllerInterface call into a parcel and sends
 * it, under the search controller descriptor, with a fixed code. The codes are 1 activate, 2 hide,
 * 3 suggestions, 4 query, 5 register callback and 6 hint. Nullable text arguments are preceded by
 * a presence int: ParcelCodec.marker followed by the text when present, 0 alone when null. The
 * receiver must read them in that order.
 */
package app.search.sdk;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.List;

import app.search.aidl.BaseBinderProxy;
import app.search.aidl.ParcelCodec;

/** Binder proxy for the remote search controller. */
public final class SearchControllerProxy extends BaseBinderProxy implements SearchControllerInterface {

  public SearchControllerProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.apps.auto.sdk.ISearchController");
  }

  @Override
  public final void setQuery(CharSequence query) throws RemoteException {
    Parcel parcel = obtainData();
    if (query != null) {
      parcel.writeInt(ParcelCodec.marker);
      TextUtils.writeToParcel(query, parcel, 0);
    } else {
      parcel.writeInt(0);
    }
    sendTransaction(4, parcel);
  }

  @Override
  public final void activateSearch() throws RemoteException {
    sendTransaction(1, obtainData());
  }

  @Override
  public final void hideSearchBox() throws RemoteException {
    sendTransaction(2, obtainData());
  }

  @Override
  public final void registerCallback(SearchCallback callback) throws RemoteException {
    Parcel parcel = obtainData();
    // The callback is sent as a binder so the remote side can call back into SearchCallbackStub.
    ParcelCodec.writeStrongInterface(parcel, callback);
    sendTransaction(5, parcel);
  }

  @Override
  public final void setSuggestions(List<Suggestion> list) throws RemoteException {
    Parcel parcel = obtainData();
    // writeTypedList writes -1 for a null list; otherwise it writes the count followed by each
    // suggestion.
    parcel.writeTypedList(list);
    sendTransaction(3, parcel);
  }

  @Override
  public final void setSearchHint(CharSequence hint) throws RemoteException {
    Parcel parcel = obtainData();
    if (hint != null) {
      parcel.writeInt(ParcelCodec.marker);
      TextUtils.writeToParcel(hint, parcel, 0);
    } else {
      parcel.writeInt(0);
    }
    sendTransaction(6, parcel);
  }
}
