/*
 * Binder stub receiving search box events from the remote search controller and routing them to
 * the listener of the SearchCallbackImpl subclass, cast to AutoSuggestCallback. Code 2 restores
 * the search icon, hides the search box and clears the first busy flag. Code 3 debounces
 * suggestion fetching. Code 4 opens SearchFragment for a submitted query and replies whether a
 * listener handled it. Code 5 opens SearchFragment for a selected suggestion's text. Apart from
 * code 4, handled codes end at the shared empty reply, and unknown codes return false.
 */
package app.search.sdk;

import android.os.Parcel;
import android.os.RemoteException;

import app.car.ui.AutoSuggestCallback;
import app.car.ui.SuggestionFetcher;
import app.auto.search.SearchFragment;
import app.auto.search.UrlParamMap;
import app.search.aidl.BaseBinderStub;
import app.search.aidl.ParcelCodec;
import as4.ffff.crooporwi.caccaacacaca.R;

public abstract class SearchCallbackStub extends BaseBinderStub implements SearchCallback {

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Transactions the base class recognizes are answered there and never reach the switch.
        if (handleBaseTransaction(code, data, reply, flags)) {
            return true;
        }
        switch (code){
            case 1: {
                SearchListener listener = ((SearchBoxController.SearchCallbackImpl) this).listener;
                break;
            }
            case 2: {
                SearchListener listener = ((SearchBoxController.SearchCallbackImpl) this).listener;
                if (listener != null) {
                    AutoSuggestCallback autoSuggestCallback = (AutoSuggestCallback)listener;
                    autoSuggestCallback.activity.searchButton.setImageDrawable(autoSuggestCallback.activity.getResources().getDrawable(R.drawable.ic_baseline_search_24, autoSuggestCallback.activity.getTheme()));
                    // hideSearchBox throws IllegalStateException if the controller has no callback
                    // set.
                    autoSuggestCallback.controller.hideSearchBox();
                    autoSuggestCallback.activity.busyFlags[0] = false;
                }
                break;
            }
            case 3: {
                String query = data.readString();
                SearchListener listener = ((SearchBoxController.SearchCallbackImpl) this).listener;
                if (listener != null) {
                    AutoSuggestCallback autoSuggestCallback = (AutoSuggestCallback)listener;
                    // The pending fetch is cancelled and replaced, so only the last query typed
                    // within 500 ms runs. For example, "a" then "ab" 200 ms later fetches only for
                    // "ab".
                    autoSuggestCallback.handler.removeCallbacks(autoSuggestCallback.activity.pendingRunnable);
                    autoSuggestCallback.activity.pendingRunnable = new SuggestionFetcher(autoSuggestCallback, query, autoSuggestCallback.controller);
                    autoSuggestCallback.handler.postDelayed(autoSuggestCallback.activity.pendingRunnable, 500);
                }
                break;
            }
            case 4: {
                // Query submitted
                String query = data.readString();
                // Stays false when no listener is set, so the remote side learns that the query
                // was not handled.
                boolean result = false;
                SearchListener listener = ((SearchBoxController.SearchCallbackImpl) this).listener;
                if (listener != null) {
                    AutoSuggestCallback autoSuggestCallback = (AutoSuggestCallback)listener;
                    String name = SearchFragment.class.getName();
                    autoSuggestCallback.activity.showFragment(name, new UrlParamMap(query));
                    result = true;
                }
                // Code 4 writes its own reply and returns, so the shared reply below is not
                // written a second time.
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 5: {
                // Suggestion selected
                Suggestion suggestion = ParcelCodec.readParcelable(data, Suggestion.CREATOR);
                SearchListener listener = ((SearchBoxController.SearchCallbackImpl) this).listener;
                if (listener != null) {
                    AutoSuggestCallback autoSuggestCallback = (AutoSuggestCallback)listener;
                    String name = SearchFragment.class.getName();
                    String query = String.valueOf(suggestion.text);
                    autoSuggestCallback.activity.showFragment(name, new UrlParamMap(query));
                }
                break;
            }
            default:
                return false;
        }

        // Every case that breaks out of the switch replies with only the no-exception header.
        reply.writeNoException();
        return true;
    }

    /**
     * Attaching the descriptor lets an in-process queryLocalInterface return this object directly.
     */
    public SearchCallbackStub() {
        attachInterface(this, "com.google.android.apps.auto.sdk.ISearchCallback");
    }

}
