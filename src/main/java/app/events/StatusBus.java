package app.events;

import android.util.ArraySet;

import java.util.Set;

/**
 * A singleton holding a set of {@link StatusListener}s.
 */
public class StatusBus {

    public static StatusBus instance = new StatusBus();

    /**
     * ArraySet is unsynchronized; add and remove listeners from one thread.
     */
    public Set<StatusListener> listeners = new ArraySet<>();

    public interface StatusListener {
        void onMessage(String message);
        void onWarning(String warning);
    }

}
