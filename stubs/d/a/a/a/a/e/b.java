// Stand-in for the YouTube player library: the seek bar's listener.
package d.a.a.a.a.e;

public interface b {
    /** The user moved the seek bar to the given second. */
    void a(float seconds);
}
