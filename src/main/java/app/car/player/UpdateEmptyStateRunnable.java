package app.car.player;

import it.lorvelin.aav.auto.utils.Video;

/**
 * Sets the back arrow's visibility when run. The arrow is hidden (GONE) only when no video was
 * given, history is empty and forceShow is false; any one of these being otherwise shows it.
 */
public final class UpdateEmptyStateRunnable implements Runnable {
    public final CarPlayerFragment owner;
    public final boolean forceShow;
    public final Video video;

    @Override
    public final void run() {
        CarPlayerFragment player = this.owner;
        player.backwardImage.setVisibility(video == null && player.history.size() == 0 && !forceShow ? 8 : 0);
    }

    public UpdateEmptyStateRunnable(CarPlayerFragment owner, Video video, boolean forceShow) {
        this.owner = owner;
        this.video = video;
        this.forceShow = forceShow;
    }
}
