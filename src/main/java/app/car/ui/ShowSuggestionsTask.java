/*
 * Delivers one list of search suggestions to the car search service as a posted Runnable. It holds
 * the controller and the list until run is called.
 */
package app.car.ui;

import android.os.RemoteException;
import android.util.Log;

import app.search.sdk.SearchBoxController;
import app.search.sdk.Suggestion;

import java.util.List;

/**
 * Hands fetched suggestions to the car's search box. Runs on the main thread.
 */
public final class ShowSuggestionsTask implements Runnable {
    public final SearchBoxController controller;
    public final List<Suggestion> suggestions;

    @Override
    public final void run() {
        // run requires a callback on the controller and throws before the service is touched if
        // none is set. A RemoteException from setSuggestions is only logged, so the list is
        // dropped and the poster sees no error.
        if (controller.callback == null) {
            throw new IllegalStateException("No SearchCallback is set");
        }
        try {
            controller.service.setSuggestions(suggestions);
        } catch (RemoteException e) {
            Log.e("CSL.SearchController", "Error setting suggestions", e);
        }
    }

    public ShowSuggestionsTask(SearchBoxController controller, List<Suggestion> suggestions) {
        this.controller = controller;
        this.suggestions = suggestions;
    }
}
