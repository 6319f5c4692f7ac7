/*
 * Pauses or resumes the owner's playback in response to driving-status sensor events. Playback
 * counts as allowed when none of the checked status bits is set and keyboard input is not
 * restricted, or when PeldaRelUtils.ensureConfig returns true. In that case pendingStop and the
 * shared sReady flag are cleared, and playback resumes only if a player exists, isPlaying is set
 * and a config is saved. Otherwise playback pauses and both flags are set.
 */
package app.car.player;

import app.peldarel.PeldaRelUtils;

public final class ConnectionStateCallback implements car.wrapper.sensor.SensorManagerBase.SensorListener {
    public final CarPlayerFragment owner;

    @Override
    public final void onEvent(car.wrapper.sensor.SensorManagerBase sensorManager, car.wrapper.sensor.SensorEvent event) {
        CarPlayerFragment player = owner;
        try {
            boolean unrestricted = true;
            // any of these restriction flags blocks playback
            if ((31 == (event.getDrivingStatusData().status & 31)) || (8 == (event.getDrivingStatusData().status & 8)) || event.getDrivingStatusData().isKeyboardInputRestricted() || (16 == (event.getDrivingStatusData().status & 16)) || (4 == (event.getDrivingStatusData().status & 4))) {
                unrestricted = false;
            }
            // Any exception from reading the event or updating the player is swallowed, so a
            // failed event leaves the previous state in place.
            if (unrestricted || PeldaRelUtils.ensureConfig(player.getContext())) {
                player.pendingStop = false;
                CarPlayerFragment.sReady = false;
                if (player.youTubePlayer != null && player.isPlaying && PeldaRelUtils.isConfigSaved(player.getContext())) {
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
