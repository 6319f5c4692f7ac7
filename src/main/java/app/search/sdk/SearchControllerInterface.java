package app.search.sdk;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/** Remote search controller interface. */
public interface SearchControllerInterface extends IInterface {
  // Activates the search box.
  void activateSearch() throws RemoteException;

  // Sets the query text shown in the search box.
  void setQuery(CharSequence query) throws RemoteException;

  // Sets the suggestions list.
  void setSuggestions(List<Suggestion> suggestions) throws RemoteException;

  // Hides the search box.
  void hideSearchBox() throws RemoteException;

  // Registers the app's search callback.
  void registerCallback(SearchCallback callback) throws RemoteException;

  // Sets the hint shown in the empty search box.
  void setSearchHint(CharSequence hint) throws RemoteException;
}
