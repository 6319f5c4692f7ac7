// Stand-in for the HTTP client library: the factory of call event listeners. a is the listener
// every call gets; this client reports no events.
package p;

public final class n_2 {
    public final Object a;

    public n_2(Object listener) {
        this.a = listener;
    }
}
