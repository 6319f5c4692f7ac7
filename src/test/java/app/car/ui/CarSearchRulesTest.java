/*
 * Checks the search box's autosuggest against a local HttpServer on a free loopback port, with the
 * stubs.http.redirect property pointing suggestion requests at it. The server logs each request's
 * raw query and answers with the status and body fields, so a test sets those before typing. The
 * autosuggest thread's looper is taken from the activity's search callback, and its clock is
 * advanced by hand to step through the debounce. The remaining tests check which sensor bits pick
 * voice over the keyboard, and what fails once the search callback is gone.
 */
package app.car.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.car.CarApi;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.auto.speech.SpeechNotAvailableFragment;
import app.search.sdk.Suggestion;
import app.search.sdk.host.LocalCarHost;
import it.lorvelin.aav.Harness;

/** Search box rules: suggestions over HTTP (debounce, parsing, failures), restriction bits, missing callback. */
@RunWith(RobolectricTestRunner.class)
public class CarSearchRulesTest {
    /**
     * Written on the server's thread and read by the test, so every access holds its lock.
     */
    private final List<String> queries = new ArrayList<>();
    /**
     * Volatile so that a value the test sets is seen by the server thread answering the next
     * request.
     */
    private volatile int status = 200;
    private volatile String body = "[]";
    private HttpServer server;
    private ActivityController<CarMainActivity> controller;
    private CarMainActivity activity;
    private LocalCarHost host;
    private Looper suggestLooper;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 leaves the queue length to
        // the system.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            synchronized (queries) {
                queries.add(exchange.getRequestURI().getRawQuery());
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Maps the suggestion host to the local server's address and port; tearDown clears it
        // again.
        System.setProperty("stubs.http.redirect", "https://suggestqueries.google.com=http://"
                + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort());
        controller = Harness.startCar();
        activity = controller.get();
        host = LocalCarHost.get();
        // The cast fails unless the callback's listener is an AutoSuggestCallback; idling its
        // handler's looper is what advances the debounce timer.
        suggestLooper = ((AutoSuggestCallback) activity.controller.getSearchController().callback.listener).handler.getLooper();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("stubs.http.redirect");
        // A delay of 0 closes the server at once, without waiting for exchanges in progress.
        server.stop(0);
        Harness.reset(controller);
    }

    /** Lets the autosuggest thread's clock run on, as time passes while the driver types. */
    private void typingPause(long millis) {
        // Advances only the autosuggest looper's clock by the given time and runs what falls due,
        // so no real waiting happens.
        shadowOf(suggestLooper).idleFor(Duration.ofMillis(millis));
    }

    private List<String> fetched() {
        synchronized (queries) {
            // Returns a copy, so the server thread can keep appending while the caller reads.
            return new ArrayList<>(queries);
        }
    }

    /** Types text, waits out the debounce and returns the suggestion titles the car got. */
    private List<String> suggest(String text) throws Exception {
        // Cleared first so the await waits for this round's answer; failed fetches still have to
        // deliver a list, even an empty one, as badAnswersGiveNoSuggestions relies on.
        host.search.suggestions = null;
        host.search.type(text);
        typingPause(500);
        Harness.await(() -> host.search.suggestions != null);
        List<String> titles = new ArrayList<>();
        for (Suggestion suggestion : host.search.suggestions) {
            titles.add(String.valueOf(suggestion.text));
        }
        return titles;
    }

    @Test
    public void typingShowsSuggestionsFromTheServer() throws Exception {
        body = "[\"cat videos\",[\"cat videos\",\"cat videos funny\"]]";
        activity.searchButton.performClick();
        assertEquals(Arrays.asList("cat videos", "cat videos funny"), suggest("cat videos"));
        // The request carries client, ds and the form-encoded text, with the space sent as a plus
        // sign.
        assertEquals(Arrays.asList("client=firefox&ds=yt&q=cat+videos"), fetched());
    }

    @Test
    public void typingIsDebouncedBy500Ms() throws Exception {
        body = "[\"cat\",[\"cat memes\"]]";
        // Typing cat 200 ms after ca restarts the 500 ms wait, so nothing is fetched at 499 ms,
        // one request goes out at 500 ms, and only the last text is sent.
        host.search.type("ca");
        typingPause(200);
        host.search.type("cat");
        typingPause(499);
        assertTrue(fetched().isEmpty());
        typingPause(1);
        Harness.await(() -> !host.search.suggestions.isEmpty());
        assertEquals(Arrays.asList("client=firefox&ds=yt&q=cat"), fetched());
    }

    @Test
    public void badAnswersGiveNoSuggestions() throws Exception {
        body = "[\"cat\",[\"cat memes\"]]";
        // A 500 status, a non-JSON body, a one-element array and a second element that is not an
        // array all give an empty list, as does a stopped server.
        status = 500;
        assertTrue(suggest("cat").isEmpty());
        status = 200;
        for (String answer : new String[] {"not json", "[\"cat\"]", "[\"cat\",\"cat memes\"]"}) {
            body = answer;
            assertTrue(answer, suggest("cat").isEmpty());
        }
        server.stop(0);
        assertTrue(suggest("cat").isEmpty());
    }

    @Test
    public void onlyTheKeyboardBitSwitchesToVoice() {
        // 29 has every bit of 31 except the 2 bit and still opens the box, while 2 alone sends the
        // button to voice.
        CarApi.host.sensorManager.postEvent(11, new byte[]{29});
        Harness.idle();
        activity.searchButton.performClick();
        assertTrue(host.search.boxShown);
        activity.searchButton.performClick();
        assertFalse(host.search.boxShown);

        CarApi.host.sensorManager.postEvent(11, new byte[]{2});
        Harness.idle();
        activity.searchButton.performClick();
        Harness.idle();
        assertFalse(host.search.boxShown);
        assertEquals(SpeechNotAvailableFragment.class.getName(), activity.currentTag);
    }

    @Test
    public void withoutSearchCallbackTheBoxAndSuggestionsFail() throws Exception {
        body = "[\"cat\",[\"cat memes\"]]";
        host.search.type("cat");
        // Clearing the callback after typing leaves a debounced fetch pending that will fail
        // later.
        activity.controller.getSearchController().callback = null;
        // The click throws before busyFlags[0] or the box change, so nothing is left half open.
        IllegalStateException shown = assertThrows(IllegalStateException.class, activity.searchButton::performClick);
        assertEquals("No SearchCallback is set", shown.getMessage());
        assertFalse(activity.busyFlags[0]);
        assertFalse(host.search.boxShown);

        // Once the debounce has passed, the pending fetch fails on the main thread; the loop idles
        // in 10 ms steps for up to about five seconds until that exception surfaces through
        // Harness.idle.
        typingPause(500);
        IllegalStateException suggested = assertThrows(IllegalStateException.class, () -> {
            for (int i = 0; i < 500; i++) {
                Harness.idle();
                Thread.sleep(10);
            }
        });
        assertEquals("No SearchCallback is set", suggested.getMessage());
    }
}
