/*
 * Drives the car player through the steps a user takes (opening a link from Home, reporting the
 * page's video list, swiping with two fingers, clicking the back control, posting sensor events)
 * and checks which video the engine ends up on. Each test calls start first; it keeps the
 * controller so tearDown can hand it to Harness.reset. Harness.makePro turns the licence on
 * partway through wherever a rule depends on it. The shared steps come from PlayerSteps.
 */
package app.car.player;

import static app.car.player.PlayerSteps.*;
import static it.lorvelin.aav.Harness.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.auto.pro.ProFragment;
import app.car.ui.CarMainActivity;
import car.wrapper.sensor.SensorEvent;
import it.lorvelin.aav.Harness;

/** The rules next, previous and the driving restriction rest on. */
@RunWith(RobolectricTestRunner.class)
public class CarPlayerRulesTest {
    /**
     * Set by start and read by tearDown; it is still null if a test fails before start runs, and
     * is passed to Harness.reset as it is.
     */
    private ActivityController<CarMainActivity> controller;

    @After
    public void tearDown() throws Exception {
        Harness.reset(controller);
    }

    /**
     * Must come first in every test, because the player steps look up fragments in the activity it
     * returns.
     */
    private CarMainActivity start() {
        controller = Harness.startCar();
        return controller.get();
    }

    @Test
    public void aVideoMissingFromThePlaylistGoesToItsEnds() {
        CarMainActivity a = start();
        Harness.makePro();
        tapOnHome(a, "https://m.youtube.com/watch?v=rulesunk001&list=PLr1");
        pageLists(a, "rulesunk002", "rulesunk003", "rulesunk004");
        // A negative dx of -200 goes back; because rulesunk001 is absent from the reported list,
        // the player lands on the list's last entry, rulesunk004.
        swipe(a, -200, 0);
        assertEquals("rulesunk004", engine(a).getVideoId());
        tapOnHome(a, "https://m.youtube.com/watch?v=rulesunk001&list=PLr1");
        assertEquals("rulesunk001", engine(a).getVideoId());
        // A positive dx goes forward from the same absent video and lands on the list's first
        // entry, rulesunk002.
        swipe(a, 200, 0);
        assertEquals("rulesunk002", engine(a).getVideoId());
    }

    @Test
    public void historyGoesBackLastFirstAndFallsBackToThePagesPreviousVideo() {
        CarMainActivity a = start();
        Harness.makePro();
        // a plain video after a playlist is outside it
        tapOnHome(a, "https://m.youtube.com/watch?v=ruleshis000&list=PLh");
        tapOnHome(a, "https://m.youtube.com/watch?v=ruleshis002");
        // The plain link loads its own URL instead of joining the earlier playlist.
        assertEquals("https://m.youtube.com/watch?v=ruleshis002", player(a).webView.getUrl());
        pageLists(a, "ruleshis001", "ruleshis002", "ruleshis003");
        // This time ruleshis002 is in the list, so going back picks its neighbour ruleshis001
        // rather than an end of the list.
        swipe(a, -200, 0);
        assertEquals("ruleshis001", engine(a).getVideoId());

        // Two forward swipes, each over a fresh two-item list, move 001 to 002 to 003 and record
        // both steps in the history.
        pageLists(a, "ruleshis001", "ruleshis002");
        swipe(a, 200, 0);
        pageLists(a, "ruleshis002", "ruleshis003");
        swipe(a, 200, 0);
        assertEquals("ruleshis003", engine(a).getVideoId());
        CarPlayerFragment p = player(a);
        // Each back click returns to the most recent history entry: 003 goes to 002, then 002 goes
        // to 001.
        p.backwardImage.performClick();
        idle();
        assertEquals("ruleshis002", engine(a).getVideoId());
        p.backwardImage.performClick();
        idle();
        assertEquals("ruleshis001", engine(a).getVideoId());
    }

    @Test
    public void onlyRestrictedDrivingStopsAnUnlicensedPlayer() {
        CarMainActivity a = start();
        tapOnHome(a, "https://m.youtube.com/watch?v=rulesmask01");
        CarPlayerFragment p = player(a);
        // Each value is sent in turn; only 1 leaves the unlicensed player running, while every
        // larger value sets both pendingStop and the static sReady.
        for (int status : new int[]{1, 2, 4, 8, 16, 31}) {
            p.sensorListener.onEvent(null, new SensorEvent(11, 0, null, new byte[]{(byte) status}, null));
            assertEquals("status " + status, status > 1, p.pendingStop);
            assertEquals("status " + status, status > 1, CarPlayerFragment.sReady);
            // A zero status clears pendingStop before the next value, so every case starts from a
            // running player.
            p.sensorListener.onEvent(null, new SensorEvent(11, 0, null, new byte[]{0}, null));
            assertFalse(p.pendingStop);
        }
        Harness.makePro();
        // With the licence, 31, which stopped the player in the loop above, leaves both flags
        // false.
        p.sensorListener.onEvent(null, new SensorEvent(11, 0, null, new byte[]{31}, null));
        assertFalse(p.pendingStop || CarPlayerFragment.sReady);
    }

    @Test
    public void nextPreviousMediaButtonsAndPlaylistItemsNeedTheLicence() {
        CarMainActivity a = start();
        tapOnHome(a, "https://m.youtube.com/watch?v=rulesgate01");
        pageLists(a, "rulesgate01", "rulesgate02");
        // Without the licence a forward swipe opens ProFragment instead of the next video.
        swipe(a, 200, 0);
        assertEquals(ProFragment.class.getName(), a.currentTag);
        // Two media button codes are sent; the final assertion checks that neither changed the
        // video.
        mediaButton(32);
        mediaButton(16);
        // A link that carries a playlist also lands on ProFragment, and the engine still holds
        // rulesgate01.
        tapOnHome(a, "https://m.youtube.com/watch?v=rulesgate02&list=PLg");
        assertEquals(ProFragment.class.getName(), a.currentTag);
        assertEquals("rulesgate01", engine(a).getVideoId());
    }
}
