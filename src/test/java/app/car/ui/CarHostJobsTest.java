/*
 * Runs the car activity against the LocalCarHost test host and checks each job the car side asks
 * of the app: building screens at start, the drawer menu, the search box, voice search and the
 * response to driving status. Every test calls start first, which fills the activity and host
 * fields. Driving status arrives as sensor events posted through CarApi.host.sensorManager.
 * Results are read from fields the host and the activity expose: status bar calls and title, menu
 * titles, search box flags, busyFlags and currentTag. tearDown resets the harness and clears
 * cookies, because a cookie decides which screen the profile entry opens.
 */
package app.car.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.webkit.CookieManager;

import com.google.android.gms.car.CarApi;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;

import app.auto.pro.ProFragment;
import app.auto.profile.MyProfileFragment;
import app.auto.search.SearchFragment;
import app.auto.speech.SpeechNotAvailableFragment;
import app.home.HomeFragment;
import app.login.LoginFragment;
import app.player.web.BaseFragment;
import app.search.SearchProviders;
import app.search.sdk.host.LocalCarHost;
import app.startup.StartUpFragment;
import as4.ffff.crooporwi.caccaacacaca.R;
import it.lorvelin.aav.Harness;

/** The car host jobs, driven as Android Auto drives them: start, drawer menu, search box, voice, driving status. */
@RunWith(RobolectricTestRunner.class)
public class CarHostJobsTest {
    /**
     * These three fields stay null until start runs.
     */
    private ActivityController<CarMainActivity> controller;
    private CarMainActivity activity;
    private LocalCarHost host;

    private void start() {
        controller = Harness.startCar();
        activity = controller.get();
        host = LocalCarHost.get();
    }

    @After
    public void tearDown() throws Exception {
        Harness.reset(controller);
        // Without this, the SAPISID cookie set in the drawer test would make the profile entry
        // open MyProfileFragment in later tests.
        CookieManager.getInstance().removeAllCookies(null);
    }

    /**
     * Reads the URL argument of the search fragment held statically by SearchProviders; as the
     * checks below show, it holds the plain query text, such as cat.
     */
    static String searched() {
        return SearchProviders.searchFragment.args.get("URL").toString();
    }

    @Test
    public void startPreparesScreensStatusBarMenuAndSearch() {
        // Written before start, so it is in place when the activity resumes and compares versions.
        FirebaseDatabase.getInstance().getReference("version/peldarel").setValue("9.0.0");
        Harness.makePro();
        start();

        // Every default provider screen must already be attached, tagged with its class name.
        for (BaseFragment screen : SearchProviders.defaultProviders) {
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(screen.getClass().getName()));
        }
        assertEquals(StartUpFragment.class.getName(), activity.currentTag);
        // title shown, refreshed, app bar opaque, then hidden
        assertEquals(Arrays.asList(4, 11, 17), host.statusBar.calls.subList(0, 3));
        // The hiding call only has to appear somewhere after the first three calls, so extra calls
        // in between do not break the check.
        assertTrue(host.statusBar.calls.lastIndexOf(3) > 2);
        assertFalse(host.statusBar.titleShown);
        assertEquals(1.0f, host.statusBar.opacity, 0f);
        assertTrue(host.menu.buttonShown);
        assertEquals(activity.getString(R.string.searchHint), String.valueOf(host.search.hint));
        assertEquals(View.VISIBLE, activity.searchButton.getVisibility());
        // Opening the drawer fills the menu with two entries; closing it empties the menu again,
        // as the drawer test checks.
        host.drawer.open();
        assertEquals(Arrays.asList("Home", "My profile"), host.menu.titles());

        // on resume: a newer version shows the update view, and the licence is refreshed from "pro/<id>" (none)
        assertEquals(View.VISIBLE, activity.findViewById(R.id.updateView).getVisibility());
        activity.findViewById(R.id.updateButton).performClick();
        // The update button restarts this app's own activity with CLEAR_TOP rather than opening
        // another app.
        Intent update = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getPackageName(), update.getComponent().getPackageName());
        assertTrue((update.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // No licence record exists, so the refresh leaves the config preference unset.
        assertNull(activity.getSharedPreferences("PeldaRel", 0).getString("config", null));
    }

    @Test
    public void drawerMenuOpensHomeProLoginAndProfile() {
        start();
        host.drawer.open();
        // Item 0 opens Home; item 1 depends on state: ProFragment without the licence,
        // LoginFragment with it, and MyProfileFragment once a SAPISID cookie exists.
        host.menu.click(0);
        Harness.idle();
        assertEquals(HomeFragment.class.getName(), activity.currentTag);

        host.menu.click(1);
        Harness.idle();
        assertEquals(ProFragment.class.getName(), activity.currentTag);

        Harness.makePro();
        host.menu.click(1);
        Harness.idle();
        assertEquals(LoginFragment.class.getName(), activity.currentTag);

        CookieManager.getInstance().setCookie("https://m.youtube.com", "SAPISID=abc");
        host.menu.click(1);
        Harness.idle();
        assertEquals(MyProfileFragment.class.getName(), activity.currentTag);

        // the drawer's title names the current screen while it is open
        host.drawer.close();
        // Reopening refreshes the title, which now names the profile screen; a final close empties
        // both the menu and the title.
        host.drawer.open();
        assertEquals(activity.getString(R.string.my_profile), String.valueOf(host.statusBar.title));
        host.drawer.close();
        assertEquals(0, host.menu.count());
        assertEquals("", String.valueOf(host.statusBar.title));
    }

    @Test
    public void searchButtonOpensAndClosesTheBoxWhenParked() {
        start();
        // While parked, a click opens the text box, raises busyFlags[0] and swaps in the
        // search-off icon; a second click reverses all three.
        activity.searchButton.performClick();
        assertTrue(host.search.boxShown);
        assertTrue(activity.busyFlags[0]);
        assertEquals(R.drawable.ic_baseline_search_off_24, shadowOf(activity.searchButton.getDrawable()).getCreatedFromResId());

        activity.searchButton.performClick();
        assertFalse(host.search.boxShown);
        assertFalse(activity.busyFlags[0]);
        assertEquals(R.drawable.ic_baseline_search_24, shadowOf(activity.searchButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void submitOrPickOpensResultsAndCloseResetsTheBox() {
        start();
        activity.searchButton.performClick();
        // An accepted submit returns true and opens SearchFragment with the typed text as its URL
        // argument.
        assertTrue(host.search.submit("cat"));
        Harness.idle();
        assertEquals(SearchFragment.class.getName(), activity.currentTag);
        assertEquals("cat", searched());

        // A picked suggestion is searched by its text and replaces the earlier query.
        app.search.sdk.Suggestion memes = new app.search.sdk.Suggestion();
        memes.text = "cat memes";
        host.search.suggestions = new ArrayList<>(Arrays.asList(memes));
        host.search.pick(0);
        Harness.idle();
        assertEquals("cat memes", searched());

        // A close from the host side resets the same flag and icon that the button does.
        host.search.close();
        assertFalse(host.search.boxShown);
        assertFalse(activity.busyFlags[0]);
        assertEquals(R.drawable.ic_baseline_search_24, shadowOf(activity.searchButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void voiceSearchWhileDrivingOpensResults() {
        // Registering a service under the recognition interface filter is what makes a speech
        // recognizer available to the activity.
        ComponentName recognizer = new ComponentName("com.example.speech", "com.example.speech.Recognizer");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(recognizer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForService(recognizer, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        start();
        // The sensor event goes in before the click, so the button starts voice input instead of
        // the text box, as the boxShown check confirms.
        CarApi.host.sensorManager.postEvent(11, new byte[]{31});
        Harness.idle();
        activity.searchButton.performClick();
        Harness.idle();
        assertFalse(host.search.boxShown);

        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("cat videos")));
        // The latest recognizer is the one the click created; its first result becomes the query,
        // and the progress view is hidden once results arrive.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        Harness.idle();
        assertEquals(SearchFragment.class.getName(), activity.currentTag);
        assertEquals("cat videos", searched());
        assertEquals(View.GONE, activity.speechProgressView.getVisibility());
    }

    @Test
    public void voiceSearchWithoutRecognizerOffersTheStorePage() {
        start();
        CarApi.host.sensorManager.postEvent(11, new byte[]{31});
        Harness.idle();
        activity.searchButton.performClick();
        Harness.idle();
        // With no recognition service registered, the same click shows SpeechNotAvailableFragment.
        assertEquals(SpeechNotAvailableFragment.class.getName(), activity.currentTag);

        ((SpeechNotAvailableFragment) SearchProviders.speechNotAvailableFragment).actionButton.performClick();
        // The action button starts an ACTION_VIEW intent to a store page for a speech app.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.google.android.googlequicksearchbox", store.getDataString());
    }

    @Test
    public void drivingStatusFromTheCarSwitchesTheSearchButton() {
        start();
        // The button follows each status change: the first event sends it to voice, and a zero
        // status brings back the text box.
        CarApi.host.sensorManager.postEvent(11, new byte[]{31});
        Harness.idle();
        activity.searchButton.performClick();
        assertFalse(host.search.boxShown);
        assertEquals(SpeechNotAvailableFragment.class.getName(), activity.currentTag);

        CarApi.host.sensorManager.postEvent(11, new byte[]{0});
        Harness.idle();
        activity.searchButton.performClick();
        assertTrue(host.search.boxShown);
    }
}
