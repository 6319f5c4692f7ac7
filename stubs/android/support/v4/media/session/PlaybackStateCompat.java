// Stand-in for the support media compat library: a playback state, built from the framework one.
package android.support.v4.media.session;

import android.media.session.PlaybackState;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class PlaybackStateCompat {
    /** State. */
    public int a;
    /** Position. */
    public long b;
    /** Buffered position. */
    public long c;
    /** Playback speed. */
    public float d_4;
    /** Actions. */
    public long e;
    /** Error message. */
    public CharSequence g;
    /** Last position update time. */
    public long h;
    public List<CustomAction> i = new ArrayList<>();
    /** Active queue item id. */
    public long j;
    /** Extras. */
    public Bundle k;
    /** The framework state, cached. */
    public PlaybackState l;

    public static PlaybackStateCompat fromPlaybackState(PlaybackState state) {
        PlaybackStateCompat compat = new PlaybackStateCompat();
        compat.a = state.getState();
        compat.b = state.getPosition();
        compat.c = state.getBufferedPosition();
        compat.d_4 = state.getPlaybackSpeed();
        compat.e = state.getActions();
        compat.g = state.getErrorMessage();
        compat.h = state.getLastPositionUpdateTime();
        for (PlaybackState.CustomAction action : state.getCustomActions()) {
            compat.i.add(CustomAction.fromCustomAction(action));
        }
        compat.j = state.getActiveQueueItemId();
        compat.k = state.getExtras();
        compat.l = state;
        return compat;
    }

    @Override
    public String toString() {
        return "PlaybackState {state=" + a + ", position=" + b + ", speed=" + d_4 + ", actions=" + e + "}";
    }

    public static final class CustomAction {
        /** Action. */
        public String a;
        /** Name. */
        public CharSequence b;
        /** Icon resource id. */
        public int c;
        /** Extras. */
        public Bundle d_4;
        /** The framework action, cached. */
        public PlaybackState.CustomAction e;

        public static CustomAction fromCustomAction(PlaybackState.CustomAction action) {
            CustomAction compat = new CustomAction();
            compat.a = action.getAction();
            compat.b = action.getName();
            compat.c = action.getIcon();
            compat.d_4 = action.getExtras();
            compat.e = action;
            return compat;
        }
    }
}
