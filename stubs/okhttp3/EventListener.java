// Stand-in for the HTTP client library: the listener of call events. This client reports no
// events.
package okhttp3;

public abstract class EventListener {
    public static final EventListener NONE = new EventListener() {
    };

    /** Gives each call its event listener. */
    public interface Factory {
        EventListener create(Call call);
    }

    /** A factory that gives every call the same listener. */
    public static Factory factory(EventListener listener) {
        return call -> listener;
    }
}
