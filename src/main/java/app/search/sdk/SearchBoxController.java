package app.search.sdk;

import android.os.RemoteException;
import android.util.Log;

/**
 * Exposes search box interaction to apps.
 */
public class SearchBoxController {

    /**
     * Receives callbacks from the remote search service.
     */
    public static final class SearchCallbackImpl extends SearchCallbackStub {
        public SearchListener listener;

        public SearchCallbackImpl(byte ignored) {}

        public SearchCallbackImpl() {}
    }

    public final SearchControllerInterface service;
    public SearchCallbackImpl callback;

    public SearchBoxController(SearchControllerInterface service) {
        this.service = service;
    }

    /**
     * Asks the remote search controller to hide the search box.
     */
    public void hideSearchBox() {
        Log.d("CSL.SearchController", "hideSearchBox");
        if (callback == null) {
            throw new IllegalStateException("No SearchCallback is set");
        }
        try {
            service.hideSearchBox();
        } catch (RemoteException e) {
            Log.e("CSL.SearchController", "Error disabling search box", e);
        }
    }
}
