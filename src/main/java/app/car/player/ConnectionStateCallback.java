package app.car.player;

import app.peldarel.PeldaRelUtils;

public final class ConnectionStateCallback implements h.a.a.l.b.a_2 {
    public final CarPlayerFragment owner;

    @Override
    public final void a(h.a.a.l.b connection, h.a.a.l.a_2 state) {
        CarPlayerFragment player = owner;
        try {
            boolean unrestricted = true;
            // any of these restriction flags blocks playback
            if ((31 == (state.a().a & 31)) || (8 == (state.a().a & 8)) || state.a().a() || (16 == (state.a().a & 16)) || (4 == (state.a().a & 4))) {
                unrestricted = false;
            }
            // Playback continues only when unrestricted or ensureConfig returns true. Otherwise it
            // pauses and flags a pending stop.
            if (unrestricted || PeldaRelUtils.ensureConfig(player.k())) {
                player.pendingStop = false;
                CarPlayerFragment.sReady = false;
                // Resumes only if the player exists, was playing, and the config is saved.
                if (player.youTubePlayer != null && player.isPlaying && PeldaRelUtils.isConfigSaved(player.k())) {
                    player.resumePlayback();
                }
            } else {
                player.pausePlayback();
                player.pendingStop = true;
                CarPlayerFragment.sReady = true;
            }
        } catch (Exception e) {
        }
    }

    public ConnectionStateCallback(CarPlayerFragment owner) {
        this.owner = owner;
    }
}
