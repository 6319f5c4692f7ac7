package app.car.player;

import android.view.View;

import me.zhanghai.android.materialplaypausedrawable.MaterialPlayPauseDrawable;

/**
 * Each click flips play state based on the button's current state: playback resumes only when that
 * state is Play, and pauses otherwise.
 */
public final class PlayerToggleClickListener implements View.OnClickListener {
    public final CarPlayerFragment owner;

    @Override
    public final void onClick(View view) {
        CarPlayerFragment player = owner;
        MaterialPlayPauseDrawable.State playingState = MaterialPlayPauseDrawable.State.Pause;
        MaterialPlayPauseDrawable.State state = player.playPauseButton.getState();
        MaterialPlayPauseDrawable.State other = MaterialPlayPauseDrawable.State.Play;
        if ((state == other ? playingState : other) == playingState) {
            player.resumePlayback();
            player.showControls(false, false);
        } else {
            player.pausePlayback();
            player.fadeInControls(false);
        }
    }

    public PlayerToggleClickListener(CarPlayerFragment owner) {
        this.owner = owner;
    }
}
