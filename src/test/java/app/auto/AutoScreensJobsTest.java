/*
 * Robolectric tests that start the car activity through Harness, drive its drawer menu and check
 * which fragment tag becomes current. The pro screen test checks the intent it starts and that
 * back is held while CarPlayerFragment.sReady is true. The profile tests use RecordingWebView to
 * count injected scripts over simulated time. They call the web view client directly to simulate
 * page loads and check what the profile page then shows or where it goes.
 */
package app.auto;

import static app.player.web.RecordingWebView.scripts;
import static it.lorvelin.aav.Harness.idle;
import static it.lorvelin.aav.Harness.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebViewClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;

import app.auto.pro.ProFragment;
import app.auto.profile.MyProfileFragment;
import app.car.player.CarPlayerFragment;
import app.car.ui.CarMainActivity;
import app.home.HomeFragment;
import app.player.web.RecordingWebView;
import app.search.sdk.host.LocalCarHost;
import as4.ffff.crooporwi.caccaacacaca.R;
import it.lorvelin.aav.Harness;
import it.lorvelin.aav.mobile.ProVersionActivity;

/** C12 the pro screen and C13 the my profile page, opened from the car's drawer menu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class AutoScreensJobsTest {
    /**
     * Kept in a field so tearDown can pass it to Harness.reset after every test.
     */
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
     * Picks a menu entry by its visible title, so the index follows the menu's current order; the
     * title must be in the menu.
     */
    private void clickMenu(int title) {
        LocalCarHost host = LocalCarHost.get();
        host.drawer.open();
        host.menu.click(host.menu.titles().indexOf(activity.getString(title)));
        idle();
    }

    private MyProfileFragment profile() {
        // Fragments are tagged with their class name, the same string that activity.currentTag
        // holds.
        return (MyProfileFragment) activity.getSupportFragmentManager().findFragmentByTag(MyProfileFragment.class.getName());
    }

    @Test
    public void proScreenOpensThePhoneProScreenAndBackReturnsUnlessPlaybackIsHeld() {
        start();
        // Home is opened first so back has a screen to return to. A user who is not pro lands on
        // ProFragment when choosing my profile.
        clickMenu(R.string.home);
        clickMenu(R.string.my_profile);
        assertEquals(ProFragment.class.getName(), activity.currentTag);
        View pro = activity.getSupportFragmentManager().findFragmentByTag(ProFragment.class.getName()).getView();
        pro.findViewById(R.id.openProScreenButton).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProVersionActivity.class.getName(), intent.getComponent().getClassName());
        // The phone pro screen must start in a new task, checked as a bit in the flags.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // sReady is static: while it is true back stays on ProFragment, and it is reset to false
        // before the next click so later tests start clean.
        CarPlayerFragment.sReady = true;
        pro.findViewById(R.id.backImageView).performClick();
        assertEquals(ProFragment.class.getName(), activity.currentTag);
        CarPlayerFragment.sReady = false;
        pro.findViewById(R.id.backImageView).performClick();
        assertEquals(HomeFragment.class.getName(), activity.currentTag);
    }

    @Test
    public void profilePageSpinsUntilAChannelShowsAndRepeatsItsScriptWhileVisible() {
        // The cookie is set before start, so the car sees a signed-in user from launch.
        CookieManager.getInstance().setCookie("https://m.youtube.com", "SAPISID=x");
        start();
        Harness.makePro();
        clickMenu(R.string.my_profile);
        MyProfileFragment profile = profile();
        assertEquals(MyProfileFragment.class.getName(), activity.currentTag);
        String script = profile.webView.readRawResource(R.raw.go_to_my_profile_from_home);
        // The script repeats about once a second: one copy after 1000 ms and two after 2000 ms.
        idleFor(1000);
        assertEquals(1, Collections.frequency(scripts(profile.webView), script));
        idleFor(1000);
        assertEquals(2, Collections.frequency(scripts(profile.webView), script));

        WebViewClient client = shadowOf(profile.webView).getWebViewClient();
        // While a page starts loading the progress bar shows and the page stays hidden; a finished
        // channel page swaps them.
        client.onPageStarted(profile.webView, activity.getString(R.string.url_home), null);
        assertEquals(View.VISIBLE, profile.progressBar.getVisibility());
        assertEquals(View.INVISIBLE, profile.webView.getVisibility());
        client.onPageFinished(profile.webView, "https://m.youtube.com/channel/UC1");
        idle();
        assertEquals(View.VISIBLE, profile.webView.getVisibility());
        assertEquals(View.GONE, profile.progressBar.getVisibility());
        // the finished page did not start a second repeat
        scripts(profile.webView).clear();
        // One more second after clearing gives exactly one copy, the same rate as before the load.
        idleFor(1000);
        assertEquals(1, Collections.frequency(scripts(profile.webView), script));

        clickMenu(R.string.home);
        idleFor(1000);
        scripts(profile.webView).clear();
        // Once the profile page is left, three seconds pass with no copy, so the repeat runs only
        // while the page is visible.
        idleFor(3000);
        assertFalse(scripts(profile.webView).contains(script));
    }

    @Test
    public void profilePageStaysWhileSignedInAndLeavesWithoutSignIn() {
        start();
        // As a pro user the menu opens MyProfileFragment, not the ProFragment of the first test.
        Harness.makePro();
        // signed in after the car started: the menu and the page both see it
        CookieManager.getInstance().setCookie("https://m.youtube.com", "SAPISID=x");
        clickMenu(R.string.my_profile);
        assertEquals(MyProfileFragment.class.getName(), activity.currentTag);
        // A finished load while signed in keeps the profile page current.
        shadowOf(profile().webView).getWebViewClient().onPageFinished(profile().webView, activity.getString(R.string.url_home));
        assertEquals(MyProfileFragment.class.getName(), activity.currentTag);
        // signed out, then back to the page: it leaves
        clickMenu(R.string.home);
        CookieManager.getInstance().removeAllCookies(null);
        // Returns from home to the profile page, now with no cookies set.
        activity.popFragment();
        assertEquals(MyProfileFragment.class.getName(), activity.currentTag);
        shadowOf(profile().webView).getWebViewClient().onPageFinished(profile().webView, activity.getString(R.string.url_home));
        // Only checks that another screen took over, not which one.
        assertFalse(MyProfileFragment.class.getName().equals(activity.currentTag));
    }
}
