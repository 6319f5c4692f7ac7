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

import d.a.a.a.b.e;
import d.a.a.a.b.h.c;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class YouTubePlayerView extends FrameLayout {

    public final Holder a;
    private final UiController uiController = new UiController();

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        a = new Holder(context);
        addView(a, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public UiController getPlayerUiController() {
        return uiController;
    }

    /** Controls the player's built-in UI, which this stand-in does not draw. */
    public static final class UiController {
        public boolean showUi = true;

        public UiController g(boolean show) {
            showUi = show;
            return this;
        }
    }

    /** Holds the player surface, the custom UI on top of it and the engine. */
    public static final class Holder extends FrameLayout {
        public final Engine a = new Engine();
        private View customUi;

        public Holder(Context context) {
            super(context);
            setBackgroundColor(Color.BLACK);
        }

        public d.a.a.a.b.f getYouTubePlayer$core_release() {
            return a;
        }

        /** Replaces the custom UI with the given layout and returns its root. */
        public View h(int layoutId) {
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
            if (visibility != VISIBLE && !a.backgroundPlayback) {
                a.e();
            }
        }
    }

    /** Plays every video for {@link #duration} seconds of looper time. Callbacks are posted. */
    public static final class Engine implements d.a.a.a.b.f {
        public static float duration = 60f;

        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Set<c> listeners = new LinkedHashSet<>();
        private final Runnable end = this::end;
        private final Runnable tick = this::tick;
        private boolean backgroundPlayback;
        private String videoId;
        private e state = e.UNKNOWN;
        private float position;
        private long startedAt;

        public Engine() {
            handler.post(() -> {
                for (c listener : new ArrayList<>(listeners)) {
                    listener.k(this);
                }
            });
        }

        public void setBackgroundPlaybackEnabled$core_release(boolean enabled) {
            backgroundPlayback = enabled;
        }

        public String getVideoId() {
            return videoId;
        }

        public e getState() {
            return state;
        }

        public float getPosition() {
            if (state != e.PLAYING) {
                return position;
            }
            return Math.min(duration, position + (SystemClock.uptimeMillis() - startedAt) / 1000f);
        }

        @Override
        public void a(float seconds) {
            if (videoId == null) {
                return;
            }
            boolean playing = state == e.PLAYING;
            stopClock();
            position = Math.max(0f, Math.min(seconds, duration));
            if (position >= duration) {
                end();
            } else if (playing) {
                report(e.BUFFERING);
                play();
            } else {
                reportSecond();
            }
        }

        @Override
        public void c() {
            if (videoId == null || state == e.PLAYING) {
                return;
            }
            if (state == e.ENDED) {
                position = 0f;
            }
            play();
        }

        @Override
        public boolean d(c listener) {
            return listeners.remove(listener);
        }

        @Override
        public void e() {
            if (state != e.PLAYING && state != e.BUFFERING) {
                return;
            }
            stopClock();
            report(e.PAUSED);
            reportSecond();
        }

        @Override
        public void f(String videoId, float startSeconds) {
            stopClock();
            this.videoId = videoId;
            position = Math.max(0f, Math.min(startSeconds, duration));
            report(e.UNSTARTED);
            report(e.BUFFERING);
            each(listener -> listener.h(this, duration));
            play();
        }

        @Override
        public boolean g(c listener) {
            return listeners.add(listener);
        }

        private void play() {
            startedAt = SystemClock.uptimeMillis();
            report(e.PLAYING);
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
            report(e.ENDED);
            reportSecond();
        }

        private void tick() {
            reportSecond();
            handler.postDelayed(tick, 1000);
        }

        private void reportSecond() {
            float second = getPosition();
            each(listener -> listener.j(this, second));
        }

        private void report(e newState) {
            state = newState;
            each(listener -> listener.i(this, newState));
        }

        private void each(java.util.function.Consumer<c> call) {
            handler.post(() -> {
                for (c listener : new ArrayList<>(listeners)) {
                    call.accept(listener);
                }
            });
        }
    }
}
