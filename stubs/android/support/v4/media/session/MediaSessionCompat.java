// Stand-in for the support media compat library: media session types.
package android.support.v4.media.session;

import android.media.session.MediaSession;
import android.os.RemoteException;

public class MediaSessionCompat {
    /** A session token, on the framework token. */
    public static final class Token {
        public final MediaSession.Token a;

        public Token(MediaSession.Token token) {
            this.a = token;
        }

        /** The compat session binder for extra callbacks; framework sessions have none. */
        public ExtraSession b() {
            return null;
        }
    }

    /** The compat session binder. */
    public interface ExtraSession {
        /** Registers an extra callback. */
        void l(Object callback) throws RemoteException;
    }
}
