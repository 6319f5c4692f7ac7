/*
 * Feeds ShareFromYouTubeAppActivity ACTION_SEND plain-text intents and checks what it posts on
 * MessageBus, collected into sent by a listener. Without the pro state a share only opens
 * ProVersionActivity. After Harness.makePro, YouTube links are forwarded, and they are rewritten
 * to tv# routes once NO_TOUCH is set. Any other text gets the noYTVideo dialog.
 */
package it.lorvelin.aav.mobile;

import static it.lorvelin.aav.Harness.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import app.events.MessageBus;
import as4.ffff.crooporwi.caccaacacaca.R;
import it.lorvelin.aav.Harness;

/** A link shared from another app (P12). */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> sent = new ArrayList<>();
    private final MessageBus.MessageListener listener = sent::add;

    @After
    public void tearDown() throws Exception {
        Harness.reset(null);
    }

    /**
     * The listener is registered before the activity is built, because setup() runs create, start
     * and resume at once and the post may come during any of them.
     */
    private ShareFromYouTubeAppActivity share(String link) {
        MessageBus.instance.listeners.add(listener);
        return Robolectric.buildActivity(ShareFromYouTubeAppActivity.class,
                new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)).setup().get();
    }

    /** Shares the link and returns what the message bus carried. */
    private String broadcast(String link) {
        // Cleared first so the count covers only this share, which must finish the activity with
        // no user input.
        sent.clear();
        ShareFromYouTubeAppActivity a = share(link);
        assertTrue(a.isFinishing());
        assertEquals(1, sent.size());
        return sent.get(0);
    }

    @Test
    public void linksAreClassifiedAndRewrittenForNoTouch() {
        // Before makePro nothing is sent; the share only starts ProVersionActivity.
        share("https://youtu.be/abcdefghijk");
        assertTrue(sent.isEmpty());
        assertEquals(ProVersionActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Harness.makePro();
        // A youtu.be link keeps its form but gains its id as v=, so youtu.be/abcdefghijk becomes
        // youtu.be/abcdefghijk?v=abcdefghijk; playlist, watch-with-list and channel links pass
        // through as they are.
        assertEquals("https://youtu.be/abcdefghijk?v=abcdefghijk", broadcast("https://youtu.be/abcdefghijk"));
        assertEquals("https://www.youtube.com/playlist?list=PL1", broadcast("https://www.youtube.com/playlist?list=PL1"));
        assertEquals("https://www.youtube.com/watch?v=abc&list=PL1", broadcast("https://www.youtube.com/watch?v=abc&list=PL1"));
        assertEquals("https://www.youtube.com/channel/UC1", broadcast("https://www.youtube.com/channel/UC1"));

        app.getSharedPreferences("PeldaRel", 0).edit().putBoolean("NO_TOUCH", true).commit();
        // With NO_TOUCH both video forms map to tv#/watch?v= with the id, a playlist to
        // tv#/playlist with its list, and the channel path UC1 to tv#/browse?c=UC1.
        assertEquals("https://www.youtube.com/tv#/watch?v=abcdefghijk", broadcast("https://youtu.be/abcdefghijk"));
        assertEquals("https://www.youtube.com/tv#/watch?v=abcdefghijk", broadcast("https://www.youtube.com/watch?v=abcdefghijk"));
        assertEquals("https://www.youtube.com/tv#/playlist?list=PL1", broadcast("https://www.youtube.com/playlist?list=PL1"));
        assertEquals("https://www.youtube.com/tv#/browse?c=UC1", broadcast("https://www.youtube.com/channel/UC1"));
    }

    @Test
    public void otherTextShowsADialogThenCloses() {
        Harness.makePro();
        // A non-YouTube URL and plain prose are rejected alike: the dialog shows noYTVideo and
        // nothing is sent. The activity finishes only after the positive button is clicked and
        // idle() has run.
        for (String text : new String[] {"https://example.com/page", "Shopping list: milk, eggs"}) {
            ShareFromYouTubeAppActivity a = share(text);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(a.getString(R.string.noYTVideo), shadowOf(dialog).getMessage().toString());
            assertTrue(sent.isEmpty());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            assertTrue(a.isFinishing());
        }
    }
}
