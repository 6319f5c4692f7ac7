package app.events;

import android.util.ArraySet;

import java.util.Set;

/**
 * Broadcasts arbitrary status messages to every registered {@link MessageListener}.
 */
public class MessageBus {

    public static MessageBus instance = new MessageBus();

    public Set<MessageListener> listeners = new ArraySet<>();

    /** Notifies all listeners with the provided message. */
    public void broadcast(String message) {
        // An empty set makes this a no-op; each listener gets the message once, in the set's
        // iteration order.
        for(MessageListener listener : listeners)
            listener.onMessage(message);
    }

    public interface MessageListener {
        void onMessage(String message);
    }

}
