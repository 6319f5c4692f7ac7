/*
 * Picks the entries around the web view's current video in a list, stores and shows them on the
 * fragment, and stops its page timer.
 */
package app.player.web;

import android.net.Uri;
import android.os.CountDownTimer;

import it.lorvelin.aav.auto.utils.Video;

import java.util.List;

public final class UpdateVideoNavigationTask implements Runnable {
    public final List videos;

    public final WebVideoFragment.JsBridge bridge;
    @Override
    public final void run() {
        WebVideoFragment.JsBridge jsBridge = this.bridge;
        // This default is kept when no entry matches or when the match is the last one, so the
        // list must not be empty.
        Video fragmentCurrentVideo = (Video) videos.get(0);
        Video previousVideo = null;
        int i = 0;
        // Find the video shown in the web view and take its neighbours in the list.
        while (true) {
            if (i >= videos.size()) {
                break;
            }
            Video videoInList = (Video) videos.get(i);
            try {
                // An item whose check throws, for example one with a null id, is skipped like a
                // non-match.
                boolean res = videoInList.id.equals(Uri.parse(jsBridge.fragment.webView.getUrl()).getQueryParameter("v"));
                if (res) {
                    // Example: with [A, B, C] and v=B, current becomes C and previous becomes A;
                    // with v=C, current stays A and previous becomes B.
                    if (i < videos.size() - 1) {
                        fragmentCurrentVideo = (Video) videos.get(i + 1);
                    }
                    if (i > 0) {
                        previousVideo = (Video) videos.get(i - 1);
                    }
                } else {
                    i++;
                    continue;
                }
                break;
            } catch (Exception ignore) {
                i++;
                continue;
            }
        }

        jsBridge.fragment.currentVideo = fragmentCurrentVideo;
        jsBridge.fragment.showVideo(fragmentCurrentVideo);
        jsBridge.fragment.pendingVideo = previousVideo;
        jsBridge.fragment.updateVideo(previousVideo);
        // The timer is cancelled and cleared, so it does not fire after the navigation has been
        // updated.
        CountDownTimer countDownTimer = jsBridge.fragment.pageTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            jsBridge.fragment.pageTimer = null;
        }
    }

    public UpdateVideoNavigationTask(WebVideoFragment.JsBridge jsBridge, List videos) {
        this.bridge = jsBridge;
        this.videos = videos;
    }
}
