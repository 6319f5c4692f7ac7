// Stand-in for the material play/pause button library: the button states.
package n.a.a.a.d_2;

public enum c {
    /** Paused: the button shows "play". */
    c,
    /** Playing: the button shows "pause". */
    d
}
