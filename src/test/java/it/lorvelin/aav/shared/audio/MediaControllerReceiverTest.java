/*
 * Sends explicit broadcasts to MediaControllerReceiver, each carrying an action_type long and a
 * QUERY of cats, and records in order which EventBus callbacks fire. With the pro state the
 * broadcasts turn into play, pause, next, previous and a search. Without it nothing reaches
 * EventBus and only DoneBus is signalled.
 */
package it.lorvelin.aav.shared.audio;

import static it.lorvelin.aav.Harness.idle;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.events.DoneBus;
import app.events.EventBus;
import it.lorvelin.aav.Harness;

/** Media buttons from the controller app reach the event bus (P13, receiver side). */
@RunWith(RobolectricTestRunner.class)
public class MediaControllerReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> heard = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        Harness.reset(null);
    }

    /**
     * The explicit component reaches the receiver without any intent filter. idle() follows each
     * send so that heard keeps the order of sending.
     */
    private void press(long type) {
        app.sendBroadcast(new Intent().setComponent(new ComponentName(app, MediaControllerReceiver.class))
                .putExtra("action_type", type).putExtra(SearchManager.QUERY, "cats"));
        idle();
    }

    private void listen() {
        EventBus.instance.listeners.add(new EventBus.EventListener() {
            public void onPlay() { heard.add("play"); }
            public void onPrevious() { heard.add("previous"); }
            public void onNext() { heard.add("next"); }
            public void onPause() { heard.add("pause"); }
            public void onPlayFromSearch(String query) { heard.add("search " + query); }
        });
    }

    @Test
    public void actionTypesMapToTheEventBus() {
        Harness.makePro();
        listen();
        // Seven broadcasts, the last with no extras, yield exactly five events, so two of them
        // must add nothing.
        for (long type : new long[] {4, 2, 32, 16, 2048, 8}) {
            press(type);
        }
        app.sendBroadcast(new Intent().setComponent(new ComponentName(app, MediaControllerReceiver.class)));
        idle();
        assertEquals(List.of("play", "pause", "next", "previous", "search cats"), heard);
    }

    @Test
    public void withoutTheLicenceNothingIsPassedOn() {
        listen();
        DoneBus.instance.listeners.add(() -> heard.add("done"));
        press(4);
        assertEquals(List.of("done"), heard);
    }
}
