/*
 * Runnable that acts only when PeldaRelUtils.ensureConfig accepts the activity. It writes the
 * URI's v and list parameters into the existing car player fragment, refreshes it and shows it;
 * otherwise it does nothing.
 */
package app.car.ui;

import android.net.Uri;

import app.peldarel.PeldaRelUtils;
import app.car.player.CarPlayerFragment;

import java.util.Map;

/**
 * Updates the player fragment's playlist in place, refreshes it and shows it with the same params.
 */
public final class ShowPlaylistTask implements Runnable {
    public final CarMainActivity activity;
    public final Uri uri;

    @Override
    public final void run() {
        if (PeldaRelUtils.ensureConfig(activity)) {
            String name = CarPlayerFragment.class.getName();
            // A fragment must already be registered under the player's class name as its tag; a
            // null lookup makes the args write throw NullPointerException.
            CarPlayerFragment player = (CarPlayerFragment) activity.getSupportFragmentManager().findFragmentByTag(name);
            player.args = (Map<Object, Object>) (Map) CarPlayerFragment.createPlaylistParams(uri.getQueryParameter("v"), uri.getQueryParameter("list"));
            player.refreshUi();
            this.activity.showFragment(name, CarPlayerFragment.createPlaylistParams(uri.getQueryParameter("v"), uri.getQueryParameter("list")));
        }
    }

    public ShowPlaylistTask(CarMainActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }
}
