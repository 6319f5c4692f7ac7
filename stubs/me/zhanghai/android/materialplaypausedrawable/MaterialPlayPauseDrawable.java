// Stand-in for the material play/pause button library: the drawable's states.
package me.zhanghai.android.materialplaypausedrawable;

public final class MaterialPlayPauseDrawable {
    public enum State {
        /** Paused: the button shows "play". */
        Play,
        /** Playing: the button shows "pause". */
        Pause
    }
}
