package app.car.player;

import it.lorvelin.aav.auto.utils.Video;

/**
 * Shows the forward arrow when run if a video was supplied, and hides it (GONE) when video is
 * null; the video is fixed at construction.
 */
public final class VideoVisibilityRunnable implements Runnable {
    public final CarPlayerFragment owner;
    public final Video video;

    @Override
    public final void run() {
        CarPlayerFragment player = this.owner;
        player.forwardImage.setVisibility(video == null ? 8 : 0);
    }

    public VideoVisibilityRunnable(CarPlayerFragment owner, Video video) {
        this.owner = owner;
        this.video = video;
    }
}
