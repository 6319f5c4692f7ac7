package app.car.player;

import android.view.View;

/**
 * Each click flips play state based on the button's current state: playback resumes only when that
 * state is c, and pauses otherwise.
 */
public final class PlayerToggleClickListener implements View.OnClickListener {
    public final CarPlayerFragment owner;

    @Override
    public final void onClick(View view) {
        CarPlayerFragment player = owner;
        n.a.a.a.d_2.c playingState = n.a.a.a.d_2.c.d;
        n.a.a.a.d_2.c state = player.playPauseButton.getState();
        n.a.a.a.d_2.c other = n.a.a.a.d_2.c.c;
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
