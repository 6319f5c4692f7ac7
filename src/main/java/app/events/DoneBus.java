package app.events;

import android.util.ArraySet;

import java.util.Set;

/**
 * A singleton holding a set of {@link DoneListener}s.
 */
public class DoneBus {

    public static DoneBus instance = new DoneBus();

    /**
     * Set semantics: a listener registered twice is stored once.
     */
    public Set<DoneListener> listeners = new ArraySet<>();

    public interface DoneListener {
        void onDone();
    }

}
