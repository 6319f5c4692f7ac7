package app.player.web;

import as4.ffff.crooporwi.caccaacacaca.R;

/**
 * Runnable that loads the raw script resource through the fragment.
 */
public final class NextVideosTask implements Runnable {
    public final WebVideoFragment outer;
    @Override
    public final void run() {
        this.outer.injectRawScript(R.raw.get_next_videos_from_is_video);
    }

    public NextVideosTask(WebVideoFragment outer) {
        this.outer = outer;
    }
}
