// Stand-in for the HTTP client library: the client.
package okhttp3;

public class OkHttpClient {
    /** Factory of call event listeners. */
    public final EventListener.Factory eventListenerFactory = EventListener.factory(EventListener.NONE);
    public int connectTimeoutMillis = 10_000;
    public int readTimeoutMillis = 10_000;
}
