// Stand-in for the YouTube player library: the seek bar's listener.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views;

public interface YouTubePlayerSeekBarListener {
    /** The user moved the seek bar to the given second. */
    void seekTo(float time);
}
