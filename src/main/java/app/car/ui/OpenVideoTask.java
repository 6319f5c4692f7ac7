/*
 * Runnable that closes the search box and opens the car player for the single video named by the
 * URI's v query parameter, wrapped in a VideoIdMap. The id is null when v is absent.
 */
package app.car.ui;

import android.net.Uri;

import app.car.player.CarPlayerFragment;
import app.car.player.VideoIdMap;

public final class OpenVideoTask implements Runnable {
    public final CarMainActivity activity;
    public final Uri uri;

    @Override
    public final void run() {
        activity.getCarUiController().getSearchController().hideSearchBox();
        String name = CarPlayerFragment.class.getName();
        String videoId = uri.getQueryParameter("v");
        boolean ready = CarPlayerFragment.sReady;
        activity.showFragment(name, new VideoIdMap(videoId));
    }

    public OpenVideoTask(CarMainActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }
}
