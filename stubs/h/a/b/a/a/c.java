// Stand-in for the support media compat library: a media controller callback, fed by the
// framework MediaController callback.
package h.a.b.a.a;

import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.media.session.MediaControllerCompat$MediaControllerImplApi21;
import android.support.v4.media.session.PlaybackStateCompat;

public abstract class c {
    /** The framework callback to register with a MediaController. */
    public final MediaController.Callback a = new MediaController.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackState state) {
            if (state != null) {
                c.this.a(PlaybackStateCompat.fromPlaybackState(state));
            }
        }
    };
    /** Handler of posted messages; set on registration. */
    public b b;
    /** The extra (compat binder) callback; null on framework sessions. */
    public MediaControllerCompat$MediaControllerImplApi21.a_2 c;

    /** Playback state changed. */
    public void a(PlaybackStateCompat state) {
    }

    /** Posts a message (2 = playback state) to the registered handler. */
    public void b(int what, Object obj, Bundle data) {
        if (b != null) {
            Message message = b.obtainMessage(what, obj);
            message.setData(data);
            message.sendToTarget();
        }
    }

    public class b extends Handler {
        /** Registered: messages are delivered. */
        public boolean a;

        public b(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            if (a && message.what == 2) {
                c.this.a((PlaybackStateCompat) message.obj);
            }
        }
    }
}
