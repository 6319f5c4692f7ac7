// Stand-in for the YouTube player library: the player's commands.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

public interface YouTubePlayer {
    /** Seeks to the given second. */
    void seekTo(float seconds);

    /** Plays. */
    void play();

    /** Removes a listener. */
    boolean removeListener(YouTubePlayerListener listener);

    /** Pauses. */
    void pause();

    /** Loads a video and plays it from the given second. */
    void loadVideo(String videoId, float startSeconds);

    /** Adds a listener. */
    boolean addListener(YouTubePlayerListener listener);
}
