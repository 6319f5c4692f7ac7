/*
 * Routes URL messages from the message bus to screen-opening tasks. onMessage parses the URL and
 * tests PeldaRelUtils predicates in a fixed order. It posts the first matching task to a Handler
 * on the main looper, so the UI work runs on the main thread whatever thread delivers the message.
 */
package app.car.ui;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.peldarel.PeldaRelUtils;
import app.events.MessageBus.MessageListener;

import java.util.Objects;

public final class UrlRouter implements MessageListener {
    public final CarMainActivity controller;

    @Override
    public final void onMessage(String url) {
        Objects.requireNonNull(controller);
        Uri uri = Uri.parse(url);
        if (PeldaRelUtils.isPlaylistUrl(uri)) {
            new Handler(Looper.getMainLooper()).post(new ShowPlaylistAndOpenTask(controller, uri));
        } else if (PeldaRelUtils.isVideoInPlaylist(uri)) {
            new Handler(Looper.getMainLooper()).post(new ShowPlaylistTask(controller, uri));
        } else if (!PeldaRelUtils.hasPlaylistUiParam(uri)) {
            if (PeldaRelUtils.isVideoUrl(uri)) {
                new Handler(Looper.getMainLooper()).post(new OpenVideoTask(controller, uri));
            } else if (PeldaRelUtils.hasValidVideoId(uri)) {
                new Handler(Looper.getMainLooper()).post(new OpenPlaylistTask(controller, uri));
            } else if (PeldaRelUtils.isChannelUrl(uri)) {
                new Handler(Looper.getMainLooper()).post(new OpenSearchTask(controller, uri));
            } else if (PeldaRelUtils.isChannelSubpageUrl(uri)) {
                new Handler(Looper.getMainLooper()).post(new OpenQueryTask(controller, uri));
            }
        }
    }

    public UrlRouter(CarMainActivity controller) {
        this.controller = controller;
    }
}
