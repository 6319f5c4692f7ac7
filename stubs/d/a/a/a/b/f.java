// Stand-in for the YouTube player library: the player's commands.
package d.a.a.a.b;

public interface f {
    /** Seeks to the given second. */
    void a(float seconds);

    /** Plays. */
    void c();

    /** Removes a listener. */
    boolean d(d.a.a.a.b.h.c listener);

    /** Pauses. */
    void e();

    /** Loads a video and plays it from the given second. */
    void f(String videoId, float startSeconds);

    /** Adds a listener. */
    boolean g(d.a.a.a.b.h.c listener);
}
