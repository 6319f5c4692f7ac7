// Stand-in for the support media compat library: media session types.
package android.support.v4.media.session;

import android.media.session.MediaSession;

public class MediaSessionCompat {
    /** A session token, on the framework token. */
    public static final class Token {
        public final MediaSession.Token mInner;

        public Token(MediaSession.Token inner) {
            this.mInner = inner;
        }

        /** The compat session binder for extra callbacks; framework sessions have none. */
        public IMediaSession getExtraBinder() {
            // Fixed null; the library returns the session's extra binder.
            return null;
        }
    }
}
