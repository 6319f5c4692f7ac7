/*
 * Points the player screen at the video and playlist in a URI. The existing player fragment gets
 * new args and a UI refresh, then showFragment is called with freshly built params, and then the
 * playlist row for the "v" id is selected.
 */
package app.player.web;

import app.car.player.CarPlayerFragment;
import app.car.ui.CarMainActivity;

import android.net.Uri;

public final class UpdateVideoFragmentTask implements Runnable {
    public final Uri uri;

    public final WebVideoFragment.JsBridge bridge;
    @Override
    public final void run() {
        WebVideoFragment.JsBridge jsBridge = this.bridge;
        Uri u = this.uri;
        CarMainActivity host = jsBridge.fragment.getMainActivity();
        // Assumes the player fragment is already added under its class-name tag; the lookup result
        // is cast and used directly.
        CarPlayerFragment playerFragment =
                (CarPlayerFragment)host.getSupportFragmentManager().findFragmentByTag(CarPlayerFragment.class.getName());
        playerFragment.args = CarPlayerFragment.createPlaylistParams(u.getQueryParameter("v"), u.getQueryParameter("list"));
        playerFragment.refreshUi();
        host = jsBridge.fragment.getMainActivity();
        host.showFragment(CarPlayerFragment.class.getName(), CarPlayerFragment.createPlaylistParams(u.getQueryParameter("v"), u.getQueryParameter("list")));
        // Unlike the Show tasks, this one never hides the search box.
        jsBridge.fragment.selectPlaylistItem(u.getQueryParameter("v"));
    }

    public UpdateVideoFragmentTask(WebVideoFragment.JsBridge jsBridge, Uri uri) {
        this.bridge = jsBridge;
        this.uri = uri;
    }
}
