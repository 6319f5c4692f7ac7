package app.car.player;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBarListener;

public final class ProgressListener implements YouTubePlayerSeekBarListener {
    public final CarPlayerFragment owner;

    @Override
    public final void seekTo(float progress) {
        // Forwards the reported progress value unchanged to the player's seekTo method.
        this.owner.youTubePlayer.seekTo(progress);
    }

    public ProgressListener(CarPlayerFragment owner) {
        this.owner = owner;
    }
}
