// Stand-in for the YouTube player library: the player constants.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

public final class PlayerConstants {
    /** The player states, in the order callers switch on. */
    public enum PlayerState {
        UNKNOWN, UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, VIDEO_CUED
    }
}
