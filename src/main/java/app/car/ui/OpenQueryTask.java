/*
 * Runnable that closes the search box and opens the channel screen, passing the whole URI string
 * as its params. Its run body is the same as OpenSearchTask's.
 */
package app.car.ui;

import android.net.Uri;

import app.channel.ChannelFragment;
import app.channel.ChannelParams;

public final class OpenQueryTask implements Runnable {
    public final CarMainActivity activity;
    public final Uri uri;

    @Override
    public final void run() {
        activity.getCarUiController().getSearchController().hideSearchBox();
        activity.showFragment(ChannelFragment.class.getName(),
                new ChannelParams(uri.toString()));
    }

    public OpenQueryTask(CarMainActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }
}
