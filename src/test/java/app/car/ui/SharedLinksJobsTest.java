/*
 * Sends links through MessageBus.instance the way the phone shares them and checks which car
 * screen opens with which arguments. It then drives the activity's showFragment, popFragment and
 * tab listener directly to check the screen history. share broadcasts a link, idles, checks
 * currentTag and returns the args map of the screen found by its class-name tag. Screens are
 * looked up again on every read, so args reflect the latest navigation to that screen. The licence
 * stays off until Harness.makePro.
 */
package app.car.ui;

import static it.lorvelin.aav.Harness.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Map;

import app.auto.pro.ProFragment;
import app.auto.search.SearchFragment;
import app.auto.search.UrlParamMap;
import app.car.player.CarPlayerFragment;
import app.channel.ChannelFragment;
import app.channel.ChannelParams;
import app.events.MessageBus;
import app.home.HomeFragment;
import app.player.web.BaseFragment;
import app.player.web.WebVideoFragment;
import app.startup.StartUpFragment;
import it.lorvelin.aav.Harness;

/** C10: links shared from the phone reach the car over the message bus; and the car's screen history. */
@RunWith(RobolectricTestRunner.class)
public class SharedLinksJobsTest {
    private ActivityController<CarMainActivity> controller;
    private CarMainActivity activity;

    @After
    public void tearDown() throws Exception {
        Harness.reset(controller);
    }

    private void start() {
        controller = Harness.startCar();
        activity = controller.get();
    }

    /**
     * The cast fails if the tagged fragment is not a BaseFragment, and a missing tag gives null.
     */
    private BaseFragment screen(Class<?> cls) {
        return (BaseFragment) activity.getSupportFragmentManager().findFragmentByTag(cls.getName());
    }

    /**
     * Returns the raw args map the screen exposes, with keys such as videoId, playlistId and URL.
     */
    private Map share(String url, Class<?> shown) {
        MessageBus.instance.broadcast(url);
        idle();
        assertEquals(shown.getName(), activity.currentTag);
        return screen(shown).args;
    }

    @Test
    public void sharedLinksOpenThePlayerOrTheChannel() {
        start();
        Map args = share("https://m.youtube.com/watch?v=aaaaaaaaaaa", CarPlayerFragment.class);
        // A watch link gives the video id and no playlist id.
        assertEquals("aaaaaaaaaaa", args.get("videoId"));
        assertNull(args.get("playlistId"));
        String channel = "https://m.youtube.com/channel/UC1";
        assertEquals(channel, share(channel, ChannelFragment.class).get("URL"));
        // The channel screen also loads the shared link in its web view.
        assertEquals(channel, shadowOf(((WebVideoFragment) screen(ChannelFragment.class)).webView).getLastLoadedUrl());
        assertEquals("PL1", share("https://m.youtube.com/playlist?list=PL1", CarPlayerFragment.class).get("playlistId"));
        // A link outside the video site still opens the player; only the current tag is checked.
        share("https://example.com/page", CarPlayerFragment.class);

        // a video in a playlist needs the licence, then opens the player
        share("https://m.youtube.com/watch?v=bbbbbbbbbbb&list=PL2", ProFragment.class);
        Harness.makePro();
        // After makePro the same link opens the player with both the playlist id and the video id.
        share("https://m.youtube.com/watch?v=bbbbbbbbbbb&list=PL2", CarPlayerFragment.class);
        assertEquals("PL2", screen(CarPlayerFragment.class).args.get("playlistId"));
        assertEquals("bbbbbbbbbbb", screen(CarPlayerFragment.class).args.get("videoId"));
    }

    @Test
    public void backHistoryReturnsToEachScreenWithItsArgs() {
        start();
        // Null args give the screen an empty map, as the size check after popping shows.
        activity.showFragment(HomeFragment.class.getName(), null);
        activity.showFragment(SearchFragment.class.getName(), new UrlParamMap("cats"));
        activity.showFragment(ChannelFragment.class.getName(), new ChannelParams("https://m.youtube.com/c/a"));
        // Showing the screen that is already current adds no second history entry and replaces its
        // args, so c/a is gone.
        activity.showFragment(ChannelFragment.class.getName(), new ChannelParams("https://m.youtube.com/c/b"));
        assertEquals(Arrays.asList(StartUpFragment.class.getName(), HomeFragment.class.getName(),
                SearchFragment.class.getName(), ChannelFragment.class.getName()), activity.backStackTags);
        assertEquals("https://m.youtube.com/c/b", screen(ChannelFragment.class).args.get("URL"));

        // Popping drops the channel screen's entry in fragmentArgs and brings Search back with
        // cats.
        activity.popFragment();
        assertEquals(SearchFragment.class.getName(), activity.currentTag);
        assertEquals("cats", screen(SearchFragment.class).args.get("URL"));
        assertNull(activity.fragmentArgs.get(ChannelFragment.class.getName()));
        activity.popFragment();
        assertEquals(HomeFragment.class.getName(), activity.currentTag);
        assertEquals(0, screen(HomeFragment.class).args.size());
        assertEquals(Arrays.asList(StartUpFragment.class.getName(), HomeFragment.class.getName()), activity.backStackTags);
        // a screen already in the history is added again
        activity.showFragment(StartUpFragment.class.getName(), null);
        // The history now holds StartUp, Home and StartUp, and the Home screen below is hidden.
        assertEquals(3, activity.backStackTags.size());
        assertTrue(screen(StartUpFragment.class).isVisible());
        assertFalse(screen(HomeFragment.class).isVisible());
        // a tab without a screen leaves the history and the current screen as they were
        activity.tabListener.onTabSelected("Missing");
        assertEquals(StartUpFragment.class.getName(), activity.currentTag);
        assertEquals(3, activity.backStackTags.size());
    }
}
