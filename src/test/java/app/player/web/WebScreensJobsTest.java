/*
 * Exercises the car activity's web screens end to end. Helpers start the car on home, open drawer
 * items by title, and look screens up by class-name tag. They fetch a fragment's web view client
 * and its WebViewBridge object, and call the bridge's onClickRedirect. After each call the main
 * looper is idled, so that posted navigation runs before currentTag and the screen's args are
 * checked. The RecordingWebView shadow supplies the script history used for the injection and
 * polling assertions. The tests cover menu routing, link routing by licence, the thread that link
 * work runs on, the video-list poll, request blocking, and day/night theming.
 */
package app.player.web;

import static app.player.web.RecordingWebView.request;
import static app.player.web.RecordingWebView.scripts;
import static it.lorvelin.aav.Harness.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.izikode.izilib.veinview.VeinView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Map;

import app.auto.pro.ProFragment;
import app.auto.profile.MyProfileFragment;
import app.car.player.CarPlayerFragment;
import app.car.ui.CarMainActivity;
import app.channel.ChannelFragment;
import app.home.HomeFragment;
import app.login.LoginFragment;
import app.search.sdk.host.LocalCarHost;
import app.startup.StartUpFragment;
import as4.ffff.crooporwi.caccaacacaca.R;
import it.lorvelin.aav.Harness;

/** C2 drawer screens, C5 web screens and their links, C14 day/night and keys, through the started car activity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class WebScreensJobsTest {
    private ActivityController<CarMainActivity> controller;
    private CarMainActivity activity;

    @After
    public void tearDown() throws Exception {
        Harness.reset(controller);
    }

    private WebVideoFragment startOnHome() {
        controller = Harness.startCar();
        activity = controller.get();
        clickMenu(R.string.home);
        return (WebVideoFragment) screen(HomeFragment.class);
    }

    /**
     * Returns null if no fragment has that tag. Screens are looked up before they are ever opened,
     * so the activity holds one fragment per screen from startup.
     */
    private BaseFragment screen(Class<?> cls) {
        return (BaseFragment) activity.getSupportFragmentManager().findFragmentByTag(cls.getName());
    }

    /**
     * Clicks the menu item at the position of the title's text. If the title is missing, indexOf
     * gives -1 and the click target is invalid.
     */
    private void clickMenu(int title) {
        LocalCarHost host = LocalCarHost.get();
        host.drawer.open();
        host.menu.click(host.menu.titles().indexOf(activity.getString(title)));
        idle();
    }

    private static WebViewClient client(WebVideoFragment fragment) {
        return shadowOf(fragment.webView).getWebViewClient();
    }

    private static WebVideoFragment.JsBridge bridge(WebVideoFragment fragment) {
        // This is the object the fragment registered with the web view under the name
        // WebViewBridge.
        return (WebVideoFragment.JsBridge) shadowOf(fragment.webView).getJavascriptInterface("WebViewBridge");
    }

    /**
     * Calls the bridge on the test's main thread and idles so that posted navigation runs. It
     * asserts which screen is current and returns that screen's args, as a raw Map.
     */
    private Map tap(WebVideoFragment.JsBridge bridge, String url, Class<?> shown) {
        bridge.onClickRedirect(url);
        idle();
        assertEquals(shown.getName(), activity.currentTag);
        return screen(shown).args;
    }

    /**
     * Scripts are injected with their resource text Base64-encoded without line breaks, so tests
     * look for this encoded form inside any evaluated script.
     */
    private static String injected(VeinView view, int raw) {
        return Base64.encodeToString(view.readRawResource(raw).getBytes(), Base64.NO_WRAP);
    }

    private static boolean anyContains(VeinView view, String text) {
        return scripts(view).stream().anyMatch(s -> s.contains(text));
    }

    /**
     * The profile entry is routed by state. With no licence it opens ProFragment. With a licence
     * but no SAPISID cookie for the site it opens LoginFragment with loginurl as URL. Once the
     * cookie exists it opens MyProfileFragment.
     */
    @Test
    public void drawerMenuOpensHomeAndProfileByLicenceAndSignIn() {
        WebVideoFragment home = startOnHome();
        assertTrue(home.getView().isShown());
        assertFalse(screen(StartUpFragment.class).getView().isShown());
        assertEquals(activity.getString(R.string.url_home), shadowOf(home.webView).getLastLoadedUrl());

        clickMenu(R.string.my_profile);
        assertEquals(ProFragment.class.getName(), activity.currentTag);

        Harness.makePro();
        clickMenu(R.string.my_profile);
        assertEquals(LoginFragment.class.getName(), activity.currentTag);
        assertEquals(activity.getString(R.string.loginurl), screen(LoginFragment.class).args.get("URL"));

        CookieManager.getInstance().setCookie("https://m.youtube.com", "SAPISID=x");
        clickMenu(R.string.my_profile);
        assertEquals(MyProfileFragment.class.getName(), activity.currentTag);
        assertTrue(screen(MyProfileFragment.class).isVisible());
    }

    @Test
    public void tappedLinksRouteByKind() {
        WebVideoFragment home = startOnHome();
        WebVideoFragment.JsBridge bridge = bridge(home);
        // A plain 11-character video link opens the player with only videoId set.
        Map args = tap(bridge, "https://m.youtube.com/watch?v=aaaaaaaaaaa", CarPlayerFragment.class);
        assertEquals("aaaaaaaaaaa", args.get("videoId"));
        assertNull(args.get("playlistId"));

        String channelUrl = "https://m.youtube.com/channel/UC1";
        // A channel link opens ChannelFragment, passes the link as URL, and loads it there.
        assertEquals(channelUrl, tap(bridge, channelUrl, ChannelFragment.class).get("URL"));
        WebVideoFragment channel = (WebVideoFragment) screen(ChannelFragment.class);
        assertEquals(channelUrl, shadowOf(channel.webView).getLastLoadedUrl());
        // inside the channel a link loads in place
        tap(bridge(channel), "https://m.youtube.com/feed/library", ChannelFragment.class);
        assertEquals("https://m.youtube.com/feed/library", shadowOf(channel.webView).getLastLoadedUrl());
        // performClick returns true only when the button has a click listener.
        assertTrue(channel.getView().findViewById(R.id.pageDownImageView).performClick());
        assertTrue(channel.getView().findViewById(R.id.pageUpImageView).performClick());
        // Back leaves the channel for the player, the screen shown before it.
        channel.getView().findViewById(R.id.backImageView).performClick();
        assertEquals(CarPlayerFragment.class.getName(), activity.currentTag);

        // sign-in page and a video in a playlist need the licence
        tap(bridge, "https://accounts.google.com/ServiceLogin?continue=x", ProFragment.class);
        // A playlist link reaches the player without a licence. A video inside a list is sent to
        // ProFragment until makePro, and afterwards opens the player with both ids.
        assertEquals("PL1", tap(bridge, "https://m.youtube.com/playlist?list=PL1", CarPlayerFragment.class).get("playlistId"));
        tap(bridge, "https://m.youtube.com/watch?v=bbbbbbbbbbb&list=PL2", ProFragment.class);
        Harness.makePro();
        args = tap(bridge, "https://m.youtube.com/watch?v=bbbbbbbbbbb&list=PL2", CarPlayerFragment.class);
        assertEquals("bbbbbbbbbbb", args.get("videoId"));
        assertEquals("PL2", args.get("playlistId"));
        String login = "https://accounts.google.com/ServiceLogin?continue=x";
        assertEquals(login, tap(bridge, login, LoginFragment.class).get("URL"));

        // on the profile page every link loads in place
        WebVideoFragment profile = (WebVideoFragment) screen(MyProfileFragment.class);
        // currentTag stays LoginFragment, which shows that a profile link loads without switching
        // screens.
        tap(bridge(profile), "https://m.youtube.com/watch?v=ccccccccccc", LoginFragment.class);
        assertEquals("https://m.youtube.com/watch?v=ccccccccccc", shadowOf(profile.webView).getLastLoadedUrl());
    }

    /** A tap as a device's web view reports it: on its own "JavaBridge" thread. */
    private Map tapOnPageThread(WebVideoFragment fragment, String url, Class<?> shown) throws Exception {
        Throwable[] thrown = new Throwable[1];
        Thread bridgeThread = new Thread(() -> {
            try {
                bridge(fragment).onClickRedirect(url);
            } catch (Throwable t) {
                thrown[0] = t;
            }
        }, "JavaBridge");
        bridgeThread.start();
        bridgeThread.join();
        if (thrown[0] != null) {
            throw new AssertionError(thrown[0]);
        }
        idle();
        assertEquals(shown.getName(), activity.currentTag);
        return screen(shown).args;
    }

    /**
     * Repeats the in-place and routed cases from a JavaBridge thread. The loads pass the
     * main-thread check of RecordingWebView, and the screen changes still happen.
     */
    @Test
    public void linksTappedOnThePageThreadLoadAndNavigateOnTheMainThread() throws Exception {
        WebVideoFragment home = startOnHome();
        Harness.makePro();
        WebVideoFragment channel = (WebVideoFragment) screen(ChannelFragment.class);
        tapOnPageThread(home, "https://m.youtube.com/channel/UC1", ChannelFragment.class);
        tapOnPageThread(channel, "https://m.youtube.com/feed/library", ChannelFragment.class);
        assertEquals("https://m.youtube.com/feed/library", shadowOf(channel.webView).getLastLoadedUrl());
        String login = "https://accounts.google.com/ServiceLogin?continue=x";
        assertEquals(login, tapOnPageThread(home, login, LoginFragment.class).get("URL"));
        WebVideoFragment profile = (WebVideoFragment) screen(MyProfileFragment.class);
        tapOnPageThread(profile, "https://m.youtube.com/watch?v=ccccccccccc", LoginFragment.class);
        assertEquals("https://m.youtube.com/watch?v=ccccccccccc", shadowOf(profile.webView).getLastLoadedUrl());
    }

    @Test
    public void pageVideoListSetsNextAndPreviousAndStopsThePoll() {
        WebVideoFragment home = startOnHome();
        String page = "https://m.youtube.com/watch?v=bbbbbbbbbbb";
        // Loads a watch page and reports it finished, so the fragment starts polling the page's
        // video list.
        home.webView.loadUrl(page);
        client(home).onPageFinished(home.webView, page);
        // 250 ms of looper time is enough for the poll script to be evaluated at least once.
        Harness.idleFor(250);
        String poll = home.webView.readRawResource(R.raw.get_next_videos_from_is_video);
        assertTrue(scripts(home.webView).contains(poll));

        // An empty list leaves pageTimer set, so polling goes on.
        bridge(home).nextVideos("[]");
        idle();
        assertNotNull(home.pageTimer);
        // The page's video bbbbbbbbbbb sits at index 1. The entry after it, ccccccccccc titled C,
        // lands in currentVideo, and the entry before it, aaaaaaaaaaa, lands in pendingVideo. The
        // timer is then cleared.
        bridge(home).nextVideos("[{\"id\":\"aaaaaaaaaaa\"},{\"id\":\"bbbbbbbbbbb\"},{\"id\":\"ccccccccccc\",\"title\":\"C\"}]");
        idle();
        assertEquals("ccccccccccc", home.currentVideo.id);
        assertEquals("C", home.currentVideo.title);
        assertEquals("aaaaaaaaaaa", home.pendingVideo.id);
        assertNull(home.pageTimer);
        scripts(home.webView).clear();
        // With the script history cleared, a full second of looper time must bring no further
        // poll.
        Harness.idleFor(1000);
        assertFalse(scripts(home.webView).contains(poll));
    }

    @Test
    public void requestsOutsideYouTubeAreBlockedAndPagesGetTheirScripts() {
        WebVideoFragment home = startOnHome();
        VeinView view = home.webView;
        WebViewClient client = client(home);
        // A request off YouTube is answered with a text/css response. A YouTube request gets null
        // and loads normally.
        assertEquals("text/css", client.shouldInterceptRequest(view, request("https://ads.example/x.js")).getMimeType());
        assertNull(client.shouldInterceptRequest(view, request("https://m.youtube.com/")));
        // an intercepted ajax call is judged by the URL before the marker, and its body is taken once
        ResponseInterceptor interception = (ResponseInterceptor) shadowOf(view).getJavascriptInterface("interception");
        interception.customAjax("youtube", "body");
        assertNotNull(client.shouldInterceptRequest(view, request("https://ads.example/xAJAXINTERCEPTyoutube")));
        assertTrue(((InterceptingWebViewClient) client).interceptedScripts.isEmpty());
        // With noTouch set, the same off-site request returns null instead of being blocked. It
        // also queues the click-intercept script, which runs on the following idle. The flag is
        // cleared at once so later calls take the normal path.
        StartUpFragment.noTouch = true;
        assertNull(client.shouldInterceptRequest(view, request("https://ads.example/x.js")));
        StartUpFragment.noTouch = false;
        idle();
        assertTrue(scripts(view).contains(view.readRawResource(R.raw.intercept_click_event)));

        // links off YouTube never load in the view
        assertTrue(client.shouldOverrideUrlLoading(view, request("https://example.com/")));
        assertFalse(client.shouldOverrideUrlLoading(view, request("https://m.youtube.com/feed")));

        scripts(view).clear();
        // onPageStarted evaluates the click-intercept script at once. The scripts from
        // onPageFinished appear only after idle: focus, header-bar and bottom-bar hiding in
        // encoded form, and ad removal as plain text.
        client.onPageStarted(view, "https://m.youtube.com/", null);
        assertTrue(scripts(view).contains(view.readRawResource(R.raw.intercept_click_event)));
        client.onPageFinished(view, "https://m.youtube.com/");
        idle();
        assertTrue(anyContains(view, injected(view, R.raw.focus)));
        assertTrue(anyContains(view, injected(view, R.raw.hide_header_bar)));
        assertTrue(anyContains(view, injected(view, R.raw.hide_bottom_bar)));
        assertTrue(scripts(view).contains(view.readRawResource(R.raw.remove_ads)));
    }

    @Test
    public void dayNightSwitchRethemesEveryScreenAndKeysReachTheCurrentOne() {
        startOnHome();
        clickMenu(R.string.my_profile);
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        // The configuration copy keeps the car UI type and changes only the night bits, so the
        // activity sees a day/night switch alone.
        config.uiMode = Configuration.UI_MODE_TYPE_CAR | Configuration.UI_MODE_NIGHT_YES;
        controller.configurationChange(config);
        idle();
        int night = activity.getColor(R.color.carBackground);
        // Every attached fragment's root background must take the night color. The tag is the
        // assertion message, so a failure names the screen.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            assertEquals(fragment.getTag(), night, ((ColorDrawable) fragment.getView().getBackground()).getColor());
        }
        config.uiMode = Configuration.UI_MODE_TYPE_CAR | Configuration.UI_MODE_NIGHT_NO;
        controller.configurationChange(config);
        assertTrue(night != ((ColorDrawable) screen(HomeFragment.class).getView().getBackground()).getColor());

        // Without a licence, the last menu click left ProFragment current. A DPAD_DOWN key sent to
        // the activity must move focus onto its back button.
        View back = screen(ProFragment.class).getView().findViewById(R.id.backImageView);
        assertFalse(back.isFocused());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertTrue(back.isFocused());
    }
}
