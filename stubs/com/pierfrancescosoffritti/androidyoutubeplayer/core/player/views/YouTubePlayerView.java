// Stand-in for the YouTube player library: the player view, its holder and a player engine that
// runs on a virtual clock on the main looper (no web view, no network).
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class YouTubePlayerView extends FrameLayout {

    public final Holder legacyTubePlayerView;
    private final UiController uiController = new UiController();

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        legacyTubePlayerView = new Holder(context);
        addView(legacyTubePlayerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public UiController getPlayerUiController() {
        return uiController;
    }

    /** Controls the player's built-in UI, which this stand-in does not draw. */
    public static final class UiController {
        public boolean showUi = true;

        /**
         * The flag is only stored; nothing is shown or hidden, unlike the library controller,
         * which toggles its built-in player controls.
         */
        public UiController showUi(boolean show) {
            showUi = show;
            return this;
        }
    }

    /** Holds the player surface, the custom UI on top of it and the engine. */
    public static final class Holder extends FrameLayout {
        public final Engine youTubePlayer = new Engine();
        private View customUi;

        public Holder(Context context) {
            super(context);
            setBackgroundColor(Color.BLACK);
        }

        public YouTubePlayer getYouTubePlayer$core_release() {
            return youTubePlayer;
        }

        /** Replaces the custom UI with the given layout and returns its root. */
        public View inflateCustomPlayerUi(int layoutId) {
            if (customUi != null) {
                removeView(customUi);
            }
            customUi = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
            addView(customUi);
            return customUi;
        }

        @Override
        protected void onWindowVisibilityChanged(int visibility) {
            super.onWindowVisibilityChanged(visibility);
            if (visibility != VISIBLE && !youTubePlayer.backgroundPlayback) {
                youTubePlayer.pause();
            }
        }
    }

    /** Plays every video for {@link #duration} seconds of looper time. Callbacks are posted. */
    public static final class Engine implements YouTubePlayer {
        public static float duration = 60f;

        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Set<YouTubePlayerListener> listeners = new LinkedHashSet<>();
        private final Runnable end = this::end;
        private final Runnable tick = this::tick;
        private boolean backgroundPlayback;
        private String videoId;
        private PlayerState state = PlayerState.UNKNOWN;
        private float position;
        private long startedAt;

        public Engine() {
            // onReady is posted once, on the next main-loop turn after construction, with no page
            // to load; a listener added after that turn never hears it.
            handler.post(() -> {
                for (YouTubePlayerListener listener : new ArrayList<>(listeners)) {
                    listener.onReady(this);
                }
            });
        }

        public void setBackgroundPlaybackEnabled$core_release(boolean enabled) {
            backgroundPlayback = enabled;
        }

        public String getVideoId() {
            return videoId;
        }

        public PlayerState getState() {
            return state;
        }

        public float getPosition() {
            if (state != PlayerState.PLAYING) {
                return position;
            }
            return Math.min(duration, position + (SystemClock.uptimeMillis() - startedAt) / 1000f);
        }

        @Override
        public void seekTo(float seconds) {
            if (videoId == null) {
                return;
            }
            boolean playing = state == PlayerState.PLAYING;
            stopClock();
            position = Math.max(0f, Math.min(seconds, duration));
            if (position >= duration) {
                end();
            } else if (playing) {
                report(PlayerState.BUFFERING);
                startClock();
            } else {
                reportSecond();
            }
        }

        @Override
        public void play() {
            if (videoId == null || state == PlayerState.PLAYING) {
                return;
            }
            if (state == PlayerState.ENDED) {
                position = 0f;
            }
            startClock();
        }

        @Override
        public boolean removeListener(YouTubePlayerListener listener) {
            return listeners.remove(listener);
        }

        @Override
        public void pause() {
            if (state != PlayerState.PLAYING && state != PlayerState.BUFFERING) {
                return;
            }
            stopClock();
            report(PlayerState.PAUSED);
            reportSecond();
        }

        /**
         * Any id is accepted and starts at once after UNSTARTED and BUFFERING; nothing is fetched,
         * no error is ever reported and the length is always duration, unlike the library player,
         * which loads the real video.
         */
        @Override
        public void loadVideo(String videoId, float startSeconds) {
            stopClock();
            this.videoId = videoId;
            position = Math.max(0f, Math.min(startSeconds, duration));
            report(PlayerState.UNSTARTED);
            report(PlayerState.BUFFERING);
            each(listener -> listener.onVideoDuration(this, duration));
            startClock();
        }

        @Override
        public boolean addListener(YouTubePlayerListener listener) {
            return listeners.add(listener);
        }

        private void startClock() {
            startedAt = SystemClock.uptimeMillis();
            report(PlayerState.PLAYING);
            handler.postDelayed(end, (long) ((duration - position) * 1000));
            tick();
        }

        /** Freezes the position and cancels the end and the ticks. */
        private void stopClock() {
            position = getPosition();
            handler.removeCallbacks(end);
            handler.removeCallbacks(tick);
        }

        private void end() {
            stopClock();
            position = duration;
            report(PlayerState.ENDED);
            reportSecond();
        }

        private void tick() {
            reportSecond();
            handler.postDelayed(tick, 1000);
        }

        private void reportSecond() {
            float second = getPosition();
            each(listener -> listener.onCurrentSecond(this, second));
        }

        private void report(PlayerState newState) {
            state = newState;
            each(listener -> listener.onStateChange(this, newState));
        }

        private void each(java.util.function.Consumer<YouTubePlayerListener> call) {
            handler.post(() -> {
                for (YouTubePlayerListener listener : new ArrayList<>(listeners)) {
                    call.accept(listener);
                }
            });
        }
    }
}
