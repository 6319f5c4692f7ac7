/*
 * Runnable that closes the search box, then shows the car player with playlist params built from
 * the URI's v and list query parameters. Either parameter is null when it is absent.
 */
package app.car.ui;

import android.net.Uri;

import app.car.player.CarPlayerFragment;

public final class OpenPlaylistTask implements Runnable {
    public final CarMainActivity activity;
    public final Uri uri;

    @Override
    public final void run() {
        activity.getCarUiController().getSearchController().hideSearchBox();
        activity.showFragment(CarPlayerFragment.class.getName(),
                CarPlayerFragment.createPlaylistParams(uri.getQueryParameter("v"),
                        uri.getQueryParameter("list")));
    }

    public OpenPlaylistTask(CarMainActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }
}
