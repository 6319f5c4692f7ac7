/*
 * Holds the activity, the search box controller and the autosuggest handler that onCreate passes
 * in, and is set as the listener inside the search controller's callback.
 */
package app.car.ui;

import android.os.Handler;

public class AutoSuggestCallback extends app.search.sdk.SearchListener {
    public final CarMainActivity activity;
    public final app.search.sdk.SearchBoxController controller;
    public final Handler handler;

    public AutoSuggestCallback(CarMainActivity _activity, app.search.sdk.SearchBoxController _searchController, Handler _handler) {
        this.activity = _activity;
        this.controller = _searchController;
        this.handler = _handler;
    }
}
