package app.player.web;

import app.car.ui.CarMainActivity;
import app.channel.ChannelFragment;
import app.channel.ChannelParams;

import android.net.Uri;

public final class ShowRelatedTask implements Runnable {
    public final Uri uri;

    public final WebVideoFragment.JsBridge bridge;
    @Override
    public final void run() {
        WebVideoFragment.JsBridge jsBridge = this.bridge;
        Uri u = this.uri;
        // Same steps as the playlist task: hide the search box, then open the channel screen
        // with the full URI string.
        jsBridge.fragment.getMainActivity().getCarUiController().getSearchController().hideSearchBox();
        CarMainActivity host = jsBridge.fragment.getMainActivity();
        host.showFragment(ChannelFragment.class.getName(), new ChannelParams(u.toString()));
    }

    public ShowRelatedTask(WebVideoFragment.JsBridge jsBridge, Uri uri) {
        this.bridge = jsBridge;
        this.uri = uri;
    }
}
