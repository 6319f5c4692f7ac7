// Stand-in for the Car Support Library: told when the car connects and disconnects.
package h.a.a;

public abstract class d_2 {
    /** Connected. */
    public abstract void a(a_2 car);

    /** Disconnected. */
    public abstract void b(a_2 car);
}
