package app.player.web;

import app.car.ui.CarMainActivity;
import app.channel.ChannelFragment;
import app.channel.ChannelParams;

import android.net.Uri;

public final class ShowPlaylistTask implements Runnable {
    public final Uri uri;

    public final WebVideoFragment.JsBridge bridge;
    @Override
    public final void run() {
        WebVideoFragment.JsBridge jsBridge = this.bridge;
        Uri u = this.uri;
        // The search box is hidden first; the channel screen then gets the whole URI string,
        // not a single id.
        jsBridge.fragment.getMainActivity().getCarUiController().getSearchController().hideSearchBox();
        CarMainActivity host = jsBridge.fragment.getMainActivity();
        host.showFragment(ChannelFragment.class.getName(), new ChannelParams(u.toString()));
    }

    public ShowPlaylistTask(WebVideoFragment.JsBridge jsBridge, Uri uri) {
        this.bridge = jsBridge;
        this.uri = uri;
    }
}
