/*
 * Re-targets the already added player screen at the video and playlist in a URI, but only when
 * PeldaRelUtils.ensureConfig accepts the host activity; otherwise it does nothing. The player
 * fragment gets new args and a UI refresh, then showFragment is called, then the playlist row for
 * the "v" id is selected.
 */
package app.player.web;

import app.car.player.CarPlayerFragment;
import app.car.ui.CarMainActivity;
import app.peldarel.PeldaRelUtils;

import android.net.Uri;

public final class ConditionalVideoFragmentTask implements Runnable {
    public final Uri uri;

    public final WebVideoFragment.JsBridge bridge;
    @Override
    public final void run() {
        WebVideoFragment.JsBridge jsBridge = this.bridge;
        Uri u = this.uri;
        if (PeldaRelUtils.ensureConfig(jsBridge.fragment.getMainActivity())) {
            CarMainActivity host = jsBridge.fragment.getMainActivity();
            // Looked up by its class-name tag; the cast and the calls after it assume the fragment
            // has been added.
            CarPlayerFragment playerFragment =
                    (CarPlayerFragment)host.getSupportFragmentManager().findFragmentByTag(CarPlayerFragment.class.getName());
            playerFragment.args = CarPlayerFragment.createPlaylistParams(u.getQueryParameter("v"), u.getQueryParameter("list"));
            playerFragment.refreshUi();
            host = jsBridge.fragment.getMainActivity();
            host.showFragment(CarPlayerFragment.class.getName(), CarPlayerFragment.createPlaylistParams(u.getQueryParameter("v"), u.getQueryParameter("list")));
            jsBridge.fragment.selectPlaylistItem(u.getQueryParameter("v"));
        }
    }

    public ConditionalVideoFragmentTask(WebVideoFragment.JsBridge jsBridge, Uri uri) {
        this.bridge = jsBridge;
        this.uri = uri;
    }
}
