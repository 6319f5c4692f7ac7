/*
 * Keeps one shared set of listeners for play, pause, previous, next and search commands; callers
 * loop over listeners themselves to dispatch them.
 */
package app.events;

import android.util.ArraySet;

import java.util.Set;

/**
 * A singleton holding a set of {@link EventListener}s.
 */
public class EventBus {

    public static EventBus instance = new EventBus();

    public interface EventListener {
        void onPlay();
        void onPrevious();
        void onNext();
        void onPause();
        void onPlayFromSearch(String query);
    }

    public Set<EventListener> listeners = new ArraySet<>();

}
