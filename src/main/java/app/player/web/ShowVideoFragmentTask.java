package app.player.web;

import app.car.player.CarPlayerFragment;
import app.car.ui.CarMainActivity;

import android.net.Uri;

public final class ShowVideoFragmentTask implements Runnable {
    public final Uri uri;

    public final WebVideoFragment.JsBridge bridge;
    @Override
    public final void run() {
        WebVideoFragment.JsBridge jsBridge = this.bridge;
        Uri u = this.uri;
        // Hides the search box, then opens the player screen with params from "v" and "list".
        // Either is null when absent from the URI.
        jsBridge.fragment.getMainActivity().getCarUiController().getSearchController().hideSearchBox();
        CarMainActivity host = jsBridge.fragment.getMainActivity();
        host.showFragment(CarPlayerFragment.class.getName(), CarPlayerFragment.createPlaylistParams(u.getQueryParameter("v"), u.getQueryParameter("list")));
    }

    public ShowVideoFragmentTask(WebVideoFragment.JsBridge jsBridge, Uri uri) {
        this.bridge = jsBridge;
        this.uri = uri;
    }
}
