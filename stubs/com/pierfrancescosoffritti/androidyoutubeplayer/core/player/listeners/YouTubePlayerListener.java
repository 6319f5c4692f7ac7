// Stand-in for the YouTube player library: the player listener.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public interface YouTubePlayerListener {
    /** The player is ready. */
    void onReady(YouTubePlayer youTubePlayer);

    /** The player changed state. */
    void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state);

    /** The current second of the video. */
    void onCurrentSecond(YouTubePlayer youTubePlayer, float second);

    /** The length of the video, in seconds. */
    void onVideoDuration(YouTubePlayer youTubePlayer, float duration);
}
