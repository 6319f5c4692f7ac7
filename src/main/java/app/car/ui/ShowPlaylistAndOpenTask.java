/*
 * Runnable that loads the URI's playlist into the existing car player fragment and refreshes it.
 * It then shows that fragment with params naming both the video and the playlist.
 */
package app.car.ui;

import android.net.Uri;

import app.car.player.CarPlayerFragment;

import java.util.Map;
import java.util.Objects;

public final class ShowPlaylistAndOpenTask implements Runnable {
    public final CarMainActivity activity;
    public final Uri uri;

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        String name = CarPlayerFragment.class.getName();
        // findFragmentByTag returns null when no fragment has this tag, so the player must already
        // be added under its class name; otherwise the args write below throws
        // NullPointerException.
        CarPlayerFragment player = (CarPlayerFragment) activity.getSupportFragmentManager().findFragmentByTag(name);
        // The in-place update passes a null video id, so only the playlist is set before
        // refreshUi.
        player.args = (Map<Object, Object>) (Map) CarPlayerFragment.createPlaylistParams(null, uri.getQueryParameter("list"));
        player.refreshUi();
        activity.showFragment(CarPlayerFragment.class.getName(), CarPlayerFragment.createPlaylistParams(uri.getQueryParameter("v"), uri.getQueryParameter("list")));
    }

    public ShowPlaylistAndOpenTask(CarMainActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }
}
