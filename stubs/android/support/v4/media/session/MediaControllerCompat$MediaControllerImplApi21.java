// Stand-in for the support media compat library: a media controller on the framework
// MediaController.
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MediaControllerCompat$MediaControllerImplApi21 {
    public final MediaController a;
    /** Lock of c and d. */
    public final Object b_3 = new Object();
    /** Callbacks waiting for the compat session binder. */
    public final List<h.a.b.a.a.c> c = new ArrayList<>();
    /** Extra callbacks by callback. */
    public final HashMap<h.a.b.a.a.c, a_2> d = new HashMap<>();
    public final MediaSessionCompat.Token e;

    public MediaControllerCompat$MediaControllerImplApi21(Context context, MediaSessionCompat.Token token) {
        this.e = token;
        this.a = new MediaController(context, token.a);
    }

    /** The extra (compat binder) side of a callback. */
    public static class a_2 {
        public final h.a.b.a.a.c a;

        public a_2(h.a.b.a.a.c callback) {
            this.a = callback;
        }
    }
}
