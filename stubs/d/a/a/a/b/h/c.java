// Stand-in for the YouTube player library: the player listener.
package d.a.a.a.b.h;

import d.a.a.a.b.e;
import d.a.a.a.b.f;

public interface c {
    /** The player is ready. */
    void k(f player);

    /** The player changed state. */
    void i(f player, e state);

    /** The current second of the video. */
    void j(f player, float second);

    /** The length of the video, in seconds. */
    void h(f player, float duration);
}
