/*
 * Robolectric tests of the car player. Each starts the car activity through Harness and opens a
 * video with a tap on the home page. PlayerSteps helpers reach the player fragment, its playback
 * engine, the intents sent to the companion, and simulated swipes, taps and media buttons; idle
 * and idleFor advance the main looper. Harness.makePro marks a pro user where playlists, history,
 * shared links and media buttons are used. tearDown passes the controller to Harness.reset after
 * every test.
 */
package app.car.player;

import static app.car.player.PlayerSteps.*;
import static it.lorvelin.aav.Harness.idle;
import static it.lorvelin.aav.Harness.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.car.CarApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.auto.pro.ProFragment;
import app.car.ui.CarMainActivity;
import app.home.HomeFragment;
import app.search.SearchProviders;
import app.search.sdk.host.LocalCarHost;
import app.events.EventBus;
import as4.ffff.crooporwi.caccaacacaca.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import it.lorvelin.aav.Harness;
import it.lorvelin.aav.mobile.ShareFromYouTubeAppActivity;
import me.zhanghai.android.materialplaypausedrawable.MaterialPlayPauseDrawable;

/** The player's jobs, reached through the started car activity. */
@RunWith(RobolectricTestRunner.class)
public class CarPlayerJobsTest {
    private ActivityController<CarMainActivity> controller;

    @After
    public void tearDown() throws Exception {
        Harness.reset(controller);
    }

    private CarMainActivity start() {
        controller = Harness.startCar();
        return controller.get();
    }

    @Test
    public void c6_playPauseSeekAndControls() {
        CarMainActivity a = start();
        tapOnHome(a, "https://m.youtube.com/watch?v=c6video0001");
        CarPlayerFragment p = player(a);
        assertEquals(CarPlayerFragment.class.getName(), a.currentTag);
        assertEquals("c6video0001", engine(a).getVideoId());
        assertEquals(PlayerState.PLAYING, engine(a).getState());
        assertEquals(MaterialPlayPauseDrawable.State.Pause, p.playPauseButton.getState());
        assertEquals(View.GONE, p.progressBar.getVisibility());
        assertEquals(View.INVISIBLE, p.bottomSheet.getVisibility());
        // The companion receives the playback state as an int; these asserts pair 3 with playing
        // and 2 with paused.
        assertEquals(3, lastToCompanion().getIntExtra("state", 0));

        // A title received from the page goes to the companion with the next state change, here
        // the pause.
        shadowOf(p.webView).getWebChromeClient().onReceivedTitle(p.webView, "C6 title");
        p.playPauseButton.performClick();
        idle();
        assertEquals(PlayerState.PAUSED, engine(a).getState());
        assertEquals(MaterialPlayPauseDrawable.State.Play, p.playPauseButton.getState());
        assertEquals(2, lastToCompanion().getIntExtra("state", 0));
        assertEquals("C6 title", lastToCompanion().getStringExtra("title"));
        p.playPauseButton.performClick();
        idle();
        assertEquals(PlayerState.PLAYING, engine(a).getState());
        assertEquals(3, lastToCompanion().getIntExtra("state", 0));

        // the controls hide while playing, and a tap on the player brings them back
        idleFor(2400);
        // After 2400 ms of play the controls are hidden, and 100 ms after a tap on the container
        // they show again.
        assertEquals(View.INVISIBLE, p.fadeLayout.getVisibility());
        p.container.performClick();
        idleFor(100);
        assertEquals(View.VISIBLE, p.fadeLayout.getVisibility());

        // Setting the progress alone does not seek; ending the touch does, playback continues, and
        // the position is compared within 0.5.
        p.seekBar.seekBar.setProgress(42);
        p.seekBar.onStopTrackingTouch(p.seekBar.seekBar);
        idle();
        assertEquals(42f, engine(a).getPosition(), 0.5f);
        assertEquals(PlayerState.PLAYING, engine(a).getState());
    }

    @Test
    public void c6_closeTellsTheCompanionAndLeaves() throws Exception {
        CarMainActivity a = start();
        tapOnHome(a, "https://m.youtube.com/watch?v=c6close0001");
        CarPlayerFragment p = player(a);
        p.closeIcon.performClick();
        idle();
        // Every intent sent to the companion is scanned, since the reset title and the kill can
        // arrive in separate intents.
        boolean titleReset = false, killed = false;
        for (Intent intent : toCompanion()) {
            titleReset |= a.getString(R.string.startPlayingFromApp).equals(intent.getStringExtra("title"));
            killed |= "kill".equals(intent.getStringExtra("kill"));
        }
        assertTrue(titleReset && killed);
        assertEquals(PlayerState.PAUSED, engine(a).getState());
        // Closing also removes the media-control listener from EventBus, abandons audio focus,
        // clears the arguments, empties the page URL and finishes the activity.
        assertFalse(EventBus.instance.listeners.contains(p.mediaControlListener));
        assertNotNull(shadowOf(p.carSession.getCarManager(android.support.car.media.CarAudioManager.class).audioManager).getLastAbandonedAudioFocusRequest());
        assertTrue(p.args.isEmpty());
        assertEquals("", p.webView.getUrl());
        assertTrue(a.isFinishing());
    }

    @Test
    public void c6_closeBeforeTheCarSessionExistsStillLeaves() {
        // a player without the session of an earlier test, and a car without its managers, so
        // the connection callback sets none
        ((CarPlayerFragment) SearchProviders.carPlayerFragment).carSession = null;
        CarApi.host = null;
        CarMainActivity a = start();
        tapOnHome(a, "https://m.youtube.com/watch?v=c6early0001");
        player(a).closeIcon.performClick();
        idle();
        // Even with no car session, close still empties the page and finishes the activity.
        assertEquals("", player(a).webView.getUrl());
        assertTrue(a.isFinishing());
    }

    @Test
    public void c7_playlistNextPreviousSwipesAndAutoAdvance() {
        CarMainActivity a = start();
        Harness.makePro();
        tapOnHome(a, "https://m.youtube.com/watch?v=c7list00002&list=PLc7");
        assertEquals("c7list00002", engine(a).getVideoId());
        // Gives the player the page's list; playback started at the second of three entries.
        pageLists(a, "c7list00001", "c7list00002", "c7list00003");
        // A positive x swipe moves forward and a negative one moves back, with wrapping at both
        // ends: entry 2 goes to 3, then 3 wraps to 1, then back from 1 wraps to 3.
        swipe(a, 200, 0);
        assertEquals("c7list00003", engine(a).getVideoId());
        swipe(a, 200, 0);
        assertEquals("c7list00001", engine(a).getVideoId());
        swipe(a, -200, 0);
        assertEquals("c7list00003", engine(a).getVideoId());
        // A two-finger tap leaves the current video unchanged.
        twoFingerTap(a);
        assertEquals("c7list00003", engine(a).getVideoId());
        // After 61 s of simulated time the player has advanced from the last entry to the first
        // and is still playing.
        idleFor(61000);
        assertEquals("c7list00001", engine(a).getVideoId());
        assertEquals(PlayerState.PLAYING, engine(a).getState());
    }

    @Test
    public void c7_aPlaylistShowsNextAndPreviousOnceItsListArrives() {
        CarMainActivity a = start();
        Harness.makePro();
        tapOnHome(a, "https://m.youtube.com/watch?v=c7play00001&list=PLc7");
        pageLists(a, "c7play00001", "c7play00002", "c7play00003");
        CarPlayerFragment p = player(a);
        // Both arrows appear once the list arrives, and forward steps to the next entry.
        assertEquals(View.VISIBLE, p.forwardImage.getVisibility());
        assertEquals(View.VISIBLE, p.backwardImage.getVisibility());
        p.forwardImage.performClick();
        idle();
        assertEquals("c7play00002", engine(a).getVideoId());
    }

    @Test
    public void c7_nextAndBackOutsideAPlaylistUseHistory() {
        CarMainActivity a = start();
        Harness.makePro();
        tapOnHome(a, "https://m.youtube.com/watch?v=c7hist00001");
        pageLists(a, "c7hist00001", "c7hist00002");
        CarPlayerFragment p = player(a);
        // Without a list in the URL, a forward swipe plays the next page entry and puts the
        // previous id at the end of history, where back reads it.
        swipe(a, 200, 0);
        assertEquals("c7hist00002", engine(a).getVideoId());
        assertEquals("c7hist00001", p.history.getLast());
        assertEquals(View.VISIBLE, p.backwardImage.getVisibility());
        p.backwardImage.performClick();
        idle();
        assertEquals("c7hist00001", engine(a).getVideoId());
    }

    @Test
    public void c9_drivingStopsAnUnlicensedPlayerUntilParked() {
        CarMainActivity a = start();
        tapOnHome(a, "https://m.youtube.com/watch?v=c9drive0001");
        CarPlayerFragment p = player(a);
        // After this sensor event the asserts expect playback paused, pendingStop and sReady both
        // set, and ProFragment current.
        CarApi.host.sensorManager.postEvent(11, new byte[]{31});
        idle();
        assertEquals(PlayerState.PAUSED, engine(a).getState());
        assertTrue(p.pendingStop && CarPlayerFragment.sReady);
        assertEquals(ProFragment.class.getName(), a.currentTag);
        // While the restriction holds, back on the pro screen does not leave it.
        a.getSupportFragmentManager().findFragmentByTag(ProFragment.class.getName()).getView().findViewById(R.id.backImageView).performClick();
        idle();
        assertEquals(ProFragment.class.getName(), a.currentTag);

        // After this second event, a fresh tap on the same video clears pendingStop and sReady,
        // and the play button resumes playback.
        CarApi.host.sensorManager.postEvent(11, new byte[]{0});
        idle();
        tapOnHome(a, "https://m.youtube.com/watch?v=c9drive0001");
        assertFalse(p.pendingStop || CarPlayerFragment.sReady);
        p.playPauseButton.performClick();
        idle();
        assertEquals(PlayerState.PLAYING, engine(a).getState());
    }

    @Test
    public void c9_theSameVideoTappedAgainWhileRestrictedShowsOneScreen() {
        CarMainActivity a = start();
        tapOnHome(a, "https://m.youtube.com/watch?v=c9drive0002");
        CarApi.host.sensorManager.postEvent(11, new byte[]{31});
        idle();
        LocalCarHost.get().drawer.open();
        // Entry 0 of the menu opens the HomeFragment that is looked up by tag next.
        LocalCarHost.get().menu.click(0);
        idle();
        HomeFragment home = (HomeFragment) a.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        // Calls the page's JS bridge directly, as a tap on the video link would.
        home.new JsBridge(home).onClickRedirect("https://m.youtube.com/watch?v=c9drive0002");
        // the tap alone, before the car reports its driving status again
        shadowOf(Looper.getMainLooper()).runOneTask();
        View pro = a.getSupportFragmentManager().findFragmentByTag(ProFragment.class.getName()).getView();
        // Exactly one of the player and the pro screen must be shown; the inequality fails when
        // both or neither are visible.
        assertTrue(player(a).getView().isShown() != pro.isShown());
    }

    @Test
    public void c10_aLinkSharedOnThePhoneOpensThePlayer() {
        CarMainActivity a = start();
        Harness.makePro();
        // Shares a short link as plain text from the phone; the car must open the player with the
        // id from that link and play it.
        Robolectric.buildActivity(ShareFromYouTubeAppActivity.class, new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://youtu.be/c10share001")).setup();
        idle();
        assertEquals(CarPlayerFragment.class.getName(), a.currentTag);
        assertEquals("c10share001", engine(a).getVideoId());
        assertEquals(PlayerState.PLAYING, engine(a).getState());
    }

    @Test
    public void p13_mediaButtonsDriveThePlayer() {
        CarMainActivity a = start();
        Harness.makePro();
        tapOnHome(a, "https://m.youtube.com/watch?v=p13video001");
        pageLists(a, "p13video001", "p13video002");
        // Each media button code is checked by its effect: the first pauses, the second resumes,
        // and the next two step to the next entry and back to the previous one.
        mediaButton(2);
        assertEquals(PlayerState.PAUSED, engine(a).getState());
        mediaButton(4);
        assertEquals(PlayerState.PLAYING, engine(a).getState());
        mediaButton(32);
        assertEquals("p13video002", engine(a).getVideoId());
        mediaButton(16);
        assertEquals("p13video001", engine(a).getVideoId());
    }
}
