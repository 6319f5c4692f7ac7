package app.player.web;

import as4.ffff.crooporwi.caccaacacaca.R;

/**
 * Runnable that loads the raw script resource through the fragment owned by the outer client's web
 * client.
 */
public final class NextVideosTask implements Runnable {
    public final WebVideoFragment.WebClient.PageClient outer;
    @Override
    public final void run() {
        this.outer.webClient.fragment.loadScript(R.raw.get_next_videos_from_is_video);
    }

    public NextVideosTask(WebVideoFragment.WebClient.PageClient outer) {
        this.outer = outer;
    }
}
