// Stand-in for the support media compat library: a media controller on the framework
// MediaController, and its callback, fed by the framework MediaController callback.
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MediaControllerCompat {
    public abstract static class Callback {
        static final int MSG_UPDATE_PLAYBACK_STATE = 2;
        public static final int MSG_SESSION_READY = 13;

        /** The framework callback to register with a MediaController. */
        public final MediaController.Callback mCallbackFwk = new MediaController.Callback() {
            @Override
            public void onPlaybackStateChanged(PlaybackState state) {
                // Only playback state changes are passed on here; the library's framework callback
                // also forwards metadata, queue, extras and session-destroyed changes.
                if (state != null) {
                    Callback.this.onPlaybackStateChanged(PlaybackStateCompat.fromPlaybackState(state));
                }
            }
        };
        /** Handler of posted messages; set on registration. */
        public MessageHandler mHandler;
        /** The extra (compat binder) callback; null on framework sessions. */
        public MediaControllerImplApi21.ExtraCallback mIControllerCallback;

        public void onPlaybackStateChanged(PlaybackStateCompat state) {
        }

        /** Posts a message to the registered handler. */
        public void postToHandler(int what, Object obj, Bundle data) {
            if (mHandler != null) {
                Message message = mHandler.obtainMessage(what, obj);
                message.setData(data);
                message.sendToTarget();
            }
        }

        public class MessageHandler extends Handler {
            /** Registered: messages are delivered. */
            public boolean mRegistered;

            public MessageHandler(Looper looper) {
                super(looper);
            }

            @Override
            public void handleMessage(Message message) {
                // Every other message, MSG_SESSION_READY included, is dropped here; the library's
                // handler dispatches each message type to its callback.
                if (mRegistered && message.what == MSG_UPDATE_PLAYBACK_STATE) {
                    onPlaybackStateChanged((PlaybackStateCompat) message.obj);
                }
            }
        }
    }

    public static class MediaControllerImplApi21 {
        public final MediaController mControllerFwk;
        /** Lock of mPendingCallbacks and mCallbackMap. */
        public final Object mLock = new Object();
        /** Callbacks waiting for the compat session binder. */
        public final List<Callback> mPendingCallbacks = new ArrayList<>();
        /** Extra callbacks by callback. */
        public final HashMap<Callback, ExtraCallback> mCallbackMap = new HashMap<>();
        public final MediaSessionCompat.Token mSessionToken;

        public MediaControllerImplApi21(Context context, MediaSessionCompat.Token sessionToken) {
            this.mSessionToken = sessionToken;
            this.mControllerFwk = new MediaController(context, sessionToken.mInner);
        }

        /** The extra (compat binder) side of a callback. */
        public static class ExtraCallback {
            public final Callback mCallback;

            public ExtraCallback(Callback callback) {
                this.mCallback = callback;
            }
        }
    }
}
