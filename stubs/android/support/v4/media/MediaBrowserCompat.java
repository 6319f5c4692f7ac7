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
    public final Object a;

    public MediaBrowserCompat(Context context, ComponentName serviceComponent, b callback, Bundle rootHints) {
        a = new d_2(context, serviceComponent, callback, rootHints);
    }

    /** The session token of the connected service; throws IllegalStateException when not connected. */
    public MediaSessionCompat.Token a() {
        MediaSession.Token token = ((d_2) a).b.getSessionToken();
        return token == null ? null : new MediaSessionCompat.Token(token);
    }

    /** Connection callback: a() connected, b() failed, c() suspended. */
    public abstract static class b {
        final MediaBrowser.ConnectionCallback frameworkCallback = new MediaBrowser.ConnectionCallback() {
            @Override
            public void onConnected() {
                a();
            }

            @Override
            public void onConnectionFailed() {
                b();
            }

            @Override
            public void onConnectionSuspended() {
                c();
            }
        };

        public void a() {
        }

        public void b() {
        }

        public void c() {
        }
    }

    public static class d_2 {
        public final MediaBrowser b;

        d_2(Context context, ComponentName serviceComponent, MediaBrowserCompat.b callback, Bundle rootHints) {
            this.b = new MediaBrowser(context, serviceComponent, callback.frameworkCallback, rootHints);
        }
    }
}
