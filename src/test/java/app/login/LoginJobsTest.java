/*
 * Drives phone sign-in from the car. The test starts the car, makes it licensed, and opens the
 * profile entry of the drawer to reach LoginFragment. It taps that screen's button, captures the
 * activity start it fires, and builds LoginActivity from that same intent. It then feeds URLs
 * straight to the web view client of LoginActivity. The assertions cover the progress bar, when
 * the activity finishes, which toast appears, and whether the car's home page reloads.
 */
package app.login;

import static app.player.web.RecordingWebView.request;
import static it.lorvelin.aav.Harness.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.car.ui.CarMainActivity;
import app.home.HomeFragment;
import app.player.web.WebVideoFragment;
import app.search.sdk.host.LocalCarHost;
import as4.ffff.crooporwi.caccaacacaca.R;
import it.lorvelin.aav.Harness;
import it.lorvelin.aav.mobile.LoginActivity;

/** C11: the car's login screen opens the sign-in on the phone; its end tells the car, which reloads its pages. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private ActivityController<CarMainActivity> controller;
    private CarMainActivity activity;

    @After
    public void tearDown() throws Exception {
        Harness.reset(controller);
    }

    /** Opens the login screen from the drawer (licensed, not signed in) and taps its button. */
    private LoginActivity openPhoneSignIn() {
        controller = Harness.startCar();
        activity = controller.get();
        // The licence must be written before the drawer click, because without it the profile
        // entry opens ProFragment rather than LoginFragment.
        Harness.makePro();
        LocalCarHost host = LocalCarHost.get();
        host.drawer.open();
        host.menu.click(host.menu.titles().indexOf(activity.getString(R.string.my_profile)));
        idle();
        assertEquals(LoginFragment.class.getName(), activity.currentTag);
        activity.getSupportFragmentManager().findFragmentByTag(LoginFragment.class.getName()).getView().findViewById(R.id.actionButton).performClick();
        // Robolectric records started activities instead of launching them. The intent is read
        // back here so its target, flags and extra can be checked.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(activity.getString(R.string.loginurl), intent.getStringExtra("loginurl"));
        // Building from the captured intent gives LoginActivity the loginurl extra, which it loads
        // as its first page.
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * Calls shouldOverrideUrlLoading on the registered client as if the page had navigated to the
     * URL. Callers ignore the returned value and look only at what the activity did.
     */
    private static boolean navigate(LoginActivity login, String url) {
        return shadowOf(login.webView).getWebViewClient().shouldOverrideUrlLoading(login.webView, request(url));
    }

    @Test
    public void signInOnThePhoneClosesItAndTheCarToastsAndReloads() {
        LoginActivity login = openPhoneSignIn();
        WebView page = login.webView;
        assertEquals(activity.getString(R.string.loginurl), shadowOf(page).getLastLoadedUrl());
        WebViewClient client = shadowOf(page).getWebViewClient();
        View progress = login.findViewById(R.id.progressBar);
        // onPageStarted must show the progress bar and onPageFinished must hide it again. Any URL
        // works here, because only visibility is checked.
        client.onPageStarted(page, "https://accounts.google.com/x", null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(page, "https://accounts.google.com/x");
        assertEquals(View.GONE, progress.getVisibility());

        // Home is found by its tag, the class name, and cast to WebVideoFragment. Its reload count
        // is read before sign-in, so the later assertion asks for exactly one more reload.
        WebVideoFragment home = (WebVideoFragment) activity.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        int reloads = shadowOf(home.webView).getReloadInvocations();
        navigate(login, "https://m.youtube.com/?noapp=1");
        assertTrue(login.isFinishing());
        assertEquals(activity.getString(R.string.loggedSuccess), ShadowToast.getTextOfLatestToast());
        assertEquals(reloads + 1, shadowOf(home.webView).getReloadInvocations());
    }

    @Test
    public void loginPageClosesOnlyOnNoappAndWarnsAfterALogout() {
        LoginActivity login = openPhoneSignIn();
        // A noapp=0 page, and a logout page that carries noapp=1, must both leave the activity
        // open with no toast. The logout visit changes which message the closing page shows.
        navigate(login, "https://m.youtube.com/?noapp=0");
        navigate(login, "https://m.youtube.com/logout?next=/&noapp=1");
        assertFalse(login.isFinishing());
        assertEquals(0, ShadowToast.shownToastCount());
        // After that logout visit, a noapp=1 page finishes the activity with unloggedSuccess
        // instead of loggedSuccess.
        navigate(login, "https://m.youtube.com/?noapp=1");
        assertTrue(login.isFinishing());
        assertEquals(activity.getString(R.string.unloggedSuccess), ShadowToast.getTextOfLatestToast());
    }
}
