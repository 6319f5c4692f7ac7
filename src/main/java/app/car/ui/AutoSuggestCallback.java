package app.car.ui;

import android.os.Handler;

/**
 * Holds the activity, the search controller and a handler bound to the autosuggest background
 * thread.
 */
public class AutoSuggestCallback extends d.c.b.b.a.a.i_2 {
    public final CarMainActivity activity;
    public final d.c.b.b.a.a.j_2 controller;
    public final Handler handler;

    public AutoSuggestCallback(CarMainActivity _activity, d.c.b.b.a.a.j_2 _searchController, Handler _handler) {
        this.activity = _activity;
        this.controller = _searchController;
        this.handler = _handler;
    }
}
