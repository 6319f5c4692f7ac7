// Stand-in for the YouTube player library: the player states, in the order callers switch on.
package d.a.a.a.b;

public enum e {
    UNKNOWN, UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, VIDEO_CUED
}
