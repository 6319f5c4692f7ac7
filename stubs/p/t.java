// Stand-in for the HTTP client library: the client.
package p;

public class t {
    /** Factory of call event listeners. */
    public final Object f_3 = new n_2(null);
    public int connectTimeoutMillis = 10_000;
    public int readTimeoutMillis = 10_000;
}
