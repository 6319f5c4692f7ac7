// Stand-in for the support media compat library: a client of a MediaBrowserService, on the
// framework MediaBrowser.
package android.support.v4.media;

import android.content.ComponentName;
import android.content.Context;
import android.media.browse.MediaBrowser;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;

public final class MediaBrowserCompat {
    /** The implementation on the framework browser. */
    public final Object mImpl;

    public MediaBrowserCompat(Context context, ComponentName serviceComponent, ConnectionCallback callback, Bundle rootHints) {
        // Always the framework-backed implementation; the library picks one by API level.
        mImpl = new MediaBrowserImplApi21(context, serviceComponent, callback, rootHints);
    }

    /** The session token of the connected service; throws IllegalStateException when not connected. */
    public MediaSessionCompat.Token getSessionToken() {
        MediaSession.Token token = ((MediaBrowserImplApi21) mImpl).mBrowserFwk.getSessionToken();
        return token == null ? null : new MediaSessionCompat.Token(token);
    }

    public abstract static class ConnectionCallback {
        final MediaBrowser.ConnectionCallback mConnectionCallbackFwk = new MediaBrowser.ConnectionCallback() {
            @Override
            public void onConnected() {
                // Forwards straight away; the library's API 21 implementation first reads the
                // extra session binder from the service extras.
                ConnectionCallback.this.onConnected();
            }

            @Override
            public void onConnectionFailed() {
                ConnectionCallback.this.onConnectionFailed();
            }

            @Override
            public void onConnectionSuspended() {
                ConnectionCallback.this.onConnectionSuspended();
            }
        };

        public void onConnected() {
        }

        public void onConnectionFailed() {
        }

        public void onConnectionSuspended() {
        }
    }

    public static class MediaBrowserImplApi21 {
        public final MediaBrowser mBrowserFwk;

        MediaBrowserImplApi21(Context context, ComponentName serviceComponent, ConnectionCallback callback, Bundle rootHints) {
            this.mBrowserFwk = new MediaBrowser(context, serviceComponent, callback.mConnectionCallbackFwk, rootHints);
        }
    }
}
