// Stand-in for the support media compat library: a playback state, built from the framework one.
package android.support.v4.media.session;

import android.media.session.PlaybackState;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class PlaybackStateCompat {
    public int mState;
    public long mPosition;
    public long mBufferedPosition;
    public float mSpeed;
    public long mActions;
    public CharSequence mErrorMessage;
    /** Last position update time. */
    public long mUpdateTime;
    public List<CustomAction> mCustomActions = new ArrayList<>();
    /** Active queue item id. */
    public long mActiveItemId;
    public Bundle mExtras;
    /** The framework state, cached. */
    public PlaybackState mStateFwk;

    public static PlaybackStateCompat fromPlaybackState(PlaybackState state) {
        // A null state throws here, where the library returns null.
        PlaybackStateCompat compat = new PlaybackStateCompat();
        compat.mState = state.getState();
        compat.mPosition = state.getPosition();
        compat.mBufferedPosition = state.getBufferedPosition();
        compat.mSpeed = state.getPlaybackSpeed();
        compat.mActions = state.getActions();
        compat.mErrorMessage = state.getErrorMessage();
        compat.mUpdateTime = state.getLastPositionUpdateTime();
        for (PlaybackState.CustomAction action : state.getCustomActions()) {
            compat.mCustomActions.add(CustomAction.fromCustomAction(action));
        }
        compat.mActiveItemId = state.getActiveQueueItemId();
        compat.mExtras = state.getExtras();
        compat.mStateFwk = state;
        return compat;
    }

    @Override
    public String toString() {
        return "PlaybackState {state=" + mState + ", position=" + mPosition + ", speed=" + mSpeed + ", actions=" + mActions + "}";
    }

    public static final class CustomAction {
        public String mAction;
        public CharSequence mName;
        /** Icon resource id. */
        public int mIcon;
        public Bundle mExtras;
        /** The framework action, cached. */
        public PlaybackState.CustomAction mCustomActionFwk;

        public static CustomAction fromCustomAction(PlaybackState.CustomAction action) {
            // A null action throws here; the library returns null.
            CustomAction compat = new CustomAction();
            compat.mAction = action.getAction();
            compat.mName = action.getName();
            compat.mIcon = action.getIcon();
            compat.mExtras = action.getExtras();
            compat.mCustomActionFwk = action;
            return compat;
        }
    }
}
