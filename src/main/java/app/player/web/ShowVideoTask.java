package app.player.web;

import app.car.player.CarPlayerFragment;
import app.car.player.VideoIdMap;
import app.car.ui.CarMainActivity;

import android.net.Uri;

public final class ShowVideoTask implements Runnable {
    public final Uri uri;

    public final WebVideoFragment.JsBridge bridge;
    @Override
    public final void run() {
        WebVideoFragment.JsBridge jsBridge = this.bridge;
        Uri u = this.uri;
        // The search box is hidden before navigating. A URI without a "v" parameter passes
        // null as the video id.
        jsBridge.fragment.getMainActivity().getCarUiController().getSearchController().hideSearchBox();
        CarMainActivity host = jsBridge.fragment.getMainActivity();
        host.showFragment(CarPlayerFragment.class.getName(), new VideoIdMap(u.getQueryParameter("v")));
    }

    public ShowVideoTask(WebVideoFragment.JsBridge jsBridge, Uri uri) {
        this.bridge = jsBridge;
        this.uri = uri;
    }
}
