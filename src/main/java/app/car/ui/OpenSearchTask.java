/*
 * Runnable that closes the search box and opens the channel screen with the full URI string as
 * params. UrlRouter posts it for URIs that PeldaRelUtils.isChannelUrl accepts.
 */
package app.car.ui;

import android.net.Uri;

import app.channel.ChannelFragment;
import app.channel.ChannelParams;

public final class OpenSearchTask implements Runnable {
    public final CarMainActivity activity;
    public final Uri uri;

    @Override
    public final void run() {
        activity.getCarUiController().getSearchController().hideSearchBox();
        activity.showFragment(ChannelFragment.class.getName(),
                new ChannelParams(uri.toString()));
    }

    public OpenSearchTask(CarMainActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }
}
