/*
 * Drives the phone main screen under Robolectric against a remote database seeded through
 * PhoneSteps.seed. For update downloads it also serves bodies from the files map over a local HTTP
 * server. Each test starts MainActivity, waits in settle until the pro-version loader is gone,
 * then taps views and checks the dialogs, toasts and intents the shadows captured, along with the
 * stored preferences. tearDown stops the server and clears its property, restores the default
 * locale and resets Harness, so no test sees another test's state.
 */
package it.lorvelin.aav.mobile;

import static it.lorvelin.aav.Harness.await;
import static it.lorvelin.aav.Harness.idle;
import static it.lorvelin.aav.mobile.PhoneSteps.chosen;
import static it.lorvelin.aav.mobile.PhoneSteps.click;
import static it.lorvelin.aav.mobile.PhoneSteps.latest;
import static it.lorvelin.aav.mobile.PhoneSteps.message;
import static it.lorvelin.aav.mobile.PhoneSteps.nextStarted;
import static it.lorvelin.aav.mobile.PhoneSteps.seed;
import static it.lorvelin.aav.mobile.PhoneSteps.text;
import static it.lorvelin.aav.mobile.PhoneSteps.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;

import com.nabinbhandari.android.permissions.PermissionsActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.unlock.ui.ConfigStrings;
import as4.ffff.crooporwi.caccaacacaca.R;
import it.lorvelin.aav.Harness;

/** Phone main screen jobs (P1-P7), started as the launcher starts it. Never destroyed: onDestroy ends the process. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {
    /**
     * The application Robolectric builds for each test; prefs is its PeldaRel preferences file,
     * read to check what the screen stored.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("PeldaRel", 0);
    /**
     * Maps a request path to a response body; a path that is absent or maps to an empty string
     * gets a 404 with no body.
     */
    private final Map<String, String> files = new HashMap<>();
    private HttpServer server;

    @After
    public void tearDown() throws Exception {
        // Only startServer sets server, so only the tests that set the property clear it here.
        if (server != null) {
            server.stop(0);
            System.clearProperty("peldarel.updateBaseUrl");
        }
        // Locale.setDefault is JVM-wide, so the ITALY default set by the first test would
        // otherwise carry into later tests.
        Locale.setDefault(Locale.US);
        Harness.reset(null);
    }

    /** Starts (or resumes) the screen and waits until the id, the pro lookup and the remote texts are done. */
    private static ActivityController<MainActivity> settle(ActivityController<MainActivity> controller) throws Exception {
        // Returns the controller it was given, so calls chain as
        // settle(controller.pause().resume()), which waits for the startup work to finish again
        // after a resume.
        await(() -> controller.get().proVersionLoader.getVisibility() == View.GONE);
        return controller;
    }

    private MainActivity start() throws Exception {
        return settle(Robolectric.buildActivity(MainActivity.class).setup()).get();
    }

    @Before
    public void grantAudio() {
        // Runs before every test so the record-audio prompt does not appear;
        // recordAudioPromptAsksAndTellsADenial replaces the grant with a denial.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    private void installPackage(String name, String versionName) {
        // Only the name and version are set, which is enough for the screen to find the package
        // and read its versionName.
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.versionName = versionName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Serves {@link #files} on the loopback address and points the update URLs at it. */
    private void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = files.getOrDefault(exchange.getRequestURI().getPath(), "").getBytes();
            // A response length of -1 tells HttpServer that no body follows, as the 404 case
            // needs. A 200 with an empty body cannot occur, since an empty body always gives 404.
            exchange.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The URL has only the scheme, the loopback host and the chosen port, with no path; the
        // request paths come from the keys put into files.
        System.setProperty("peldarel.updateBaseUrl", new URI("http", null,
                InetAddress.getLoopbackAddress().getHostAddress(), server.getAddress().getPort(), null, null, null).toString());
    }

    @Test
    public void startMakesAnIdKeepsItAndShowsRemoteTextsAndTheMessage() throws Exception {
        // With an Italian default, main_title takes its it entry, Titolo; main_subtitle has only
        // en, so Tip is shown; and the numeric donations_description is not a string, so the
        // built-in donation text is kept.
        Locale.setDefault(Locale.ITALY);
        // localized texts fall back to English; other values are ignored
        seed("config/text", Map.of(
                "notDonate", Map.of("main_title", Map.of("it", "Titolo", "en", "Title"), "main_subtitle", Map.of("en", "Tip"),
                        "donations_description", Map.of("it", 5L)),
                "features_pro", Map.of("peldarel", Map.of("en", "All features"))));
        // The message extra is shown in a dialog once startup finishes, and that dialog is checked
        // below.
        ActivityController<MainActivity> controller = settle(Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("message", "Hello")).setup());
        MainActivity a = controller.get();
        String id = prefs.getString("proId", null);
        // The id is 36 lowercase hex digits and dashes, then -UNK-, then Build.MODEL with every
        // dot removed.
        assertTrue(id, id.matches("[0-9a-f-]{36}-UNK-" + Build.MODEL.replace(".", "")));
        // With no licence seeded, the config preference stays unset and the log reports the
        // blocked state.
        assertNull(prefs.getString("config", null));
        assertTrue(a.getLogTextView().getText().toString().contains("blocked"));
        assertEquals("Titolo", text(a, R.id.unlockProVersionTextView));
        assertEquals("Tip", text(a, R.id.unlockProVersionTipTextView));
        assertEquals(a.getString(R.string.supportMyWithDonation), ConfigStrings.INSTANCE.getDonationDescription());
        assertEquals("All features", ConfigStrings.INSTANCE.getProFeatures());

        // The message dialog is the newest alert, and its positive button dismisses it.
        AlertDialog dialog = latest();
        assertEquals("Hello", message(dialog));
        click(dialog);
        assertFalse(dialog.isShowing());

        // Pausing and resuming reruns the startup work; the stored id must survive this rather
        // than be generated again.
        settle(controller.pause().resume());
        assertEquals(id, prefs.getString("proId", null));
    }

    @Test
    public void logToggleLinksAndSignIn() throws Exception {
        MainActivity a = start();
        // Each tap on vTextView flips the log view, first to VISIBLE and then back to GONE.
        a.findViewById(R.id.vTextView).performClick();
        assertEquals(View.VISIBLE, a.getLogTextView().getVisibility());
        a.findViewById(R.id.vTextView).performClick();
        assertEquals(View.GONE, a.getLogTextView().getVisibility());

        a.findViewById(R.id.telegramView).performClick();
        // nextStarted consumes one intent from the queue, so each click here must start exactly
        // one activity for the following checks to read the right intent.
        Intent telegram = nextStarted();
        assertEquals(Intent.ACTION_VIEW, telegram.getAction());
        assertEquals("https://t.me/examplechannel", telegram.getDataString());
        a.findViewById(R.id.youtubeView).performClick();
        assertEquals("https://www.youtube.com/channel/YOUR_CHANNEL_ID?sub_confirmation=1", nextStarted().getDataString());
        a.findViewById(R.id.unlockProVersionContainer).performClick();
        assertEquals(ProVersionActivity.class.getName(), nextStarted().getComponent().getClassName());

        // sign in: the pro screen without the licence, else the login page
        View signIn = a.findViewById(R.id.signInYouTubeTextView);
        // Without the licence this tap opens the pro screen. After makePro it opens LoginActivity
        // in a new task with the login URL, and once the SAPISID cookie below is set, that URL
        // contains the identity-prompt mode.
        signIn.performClick();
        assertEquals(ProVersionActivity.class.getName(), nextStarted().getComponent().getClassName());
        Harness.makePro();
        signIn.performClick();
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Checked with a bit mask because other flags may be set on the intent as well.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(a.getString(R.string.loginurl), login.getStringExtra("loginurl"));
        CookieManager.getInstance().setCookie("https://m.youtube.com", "SAPISID=abc");
        signIn.performClick();
        assertTrue(nextStarted().getStringExtra("loginurl").contains("mode=identity_prompt"));
    }

    @Test
    public void supportMailNeedsMoreThanTwentyCharacters() throws Exception {
        MainActivity a = start();
        a.findViewById(R.id.supportView).performClick();
        idle();
        AlertDialog dialog = latest();
        EditText input = (EditText) shadowOf(dialog).getView();
        // This is 20 characters padded with spaces. It is treated as not long enough, so the
        // length is counted after trimming: the dialog stays open and no mail starts.
        input.setText("   12345678901234567890   ");
        click(dialog);
        assertTrue(dialog.isShowing());
        assertNull(nextStarted());

        // Twenty-one characters passes the check; the mail intent arrives wrapped in a chooser,
        // which chosen() unwraps.
        input.setText("123456789012345678901");
        click(dialog);
        assertFalse(dialog.isShowing());
        Intent mail = chosen();
        assertEquals("message/rfc822", mail.getType());
        assertEquals("support@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The subject is "Support: PeldaRel v.<version> <id>", with the id read back from prefs.
        assertEquals("Support: PeldaRel v.1.0.0 " + prefs.getString("proId", null), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("123456789012345678901"));
    }

    @Test
    public void updatePromptForANewerVersionOpensTheStore() throws Exception {
        // A remote version equal to the installed 1.0.0 shows no dialog, so latest() stays null.
        seed("version/peldarel", "1.0.0");
        ActivityController<MainActivity> controller = settle(Robolectric.buildActivity(MainActivity.class).setup());
        assertNull(latest());

        // Raising the remote version to 1.0.1 and resuming shows the update dialog, which cannot
        // be cancelled.
        seed("version/peldarel", "1.0.1");
        settle(controller.pause().resume());
        AlertDialog dialog = latest();
        assertEquals(app.getString(R.string.update), title(dialog));
        assertFalse(shadowOf(dialog).isCancelable());
        click(dialog);
        // With the store package not installed, the positive button shows a toast and opens the
        // store's web page instead.
        assertEquals(app.getString(R.string.installaastore), ShadowToast.getTextOfLatestToast());
        assertEquals("https://store.example/Android-Auto-Store", nextStarted().getDataString());

        // Once the store package is installed and has a launcher entry, the same button launches
        // it directly with the extra app set to peldarel.
        installPackage("org.example.aastore", "1");
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "org.example.aastore";
        store.activityInfo.name = "org.example.aastore.Main";
        // The shadow package manager resolves only intents registered with it, so the launcher
        // intent, restricted to the store package, needs its own ResolveInfo.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("org.example.aastore"), store);
        settle(controller.pause().resume());
        click(latest());
        Intent launch = nextStarted();
        assertEquals("org.example.aastore", launch.getComponent().getPackageName());
        assertEquals("peldarel", launch.getStringExtra("app"));
    }

    @Test
    public void recordAudioPromptAsksAndTellsADenial() throws Exception {
        // Replaces the grant from grantAudio, so the screen asks for the permission as soon as it
        // starts.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        start();
        AlertDialog prompt = latest();
        assertEquals(app.getString(R.string.recordAudioPermission), title(prompt));
        click(prompt);
        // Building the permissions activity from the captured intent makes it issue the actual
        // permission request, here with request code 6937.
        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class, nextStarted()).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(permissions).getLastRequestedPermission();
        assertEquals(6937, request.requestCode);
        // Reporting a denial for the same code, then idling, shows the permission-denied dialog.
        permissions.onRequestPermissionsResult(6937, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(app.getString(R.string.permissionDenied), title(latest()));
    }

    @Test
    public void otaChecksBothVersionsAndDownloadsOnTap() throws Exception {
        startServer();
        // The remote controller version has a leading space and an uppercase letter, while the
        // installed one is 0.5-a. The screen still reports it as current, so the comparison trims
        // and ignores case.
        files.put("/peldarel/version.txt", "2.0.0\n");
        files.put("/peldarel/2.0.0.apk", "APP");
        files.put("/controller/version.txt", " 0.5-A\n");
        files.put("/controller/0.6.apk", "CONTROLLER");
        // Allowing package installs up front skips the unknown-sources prompt covered by the next
        // test.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        installPackage("as4.ffff.crooporwi.caccaacacacaca.controller", "0.5-a");
        seed("ota/enabled", true);
        MainActivity a = start();
        // Remote 2.0.0 is newer than the installed app, so its label reports an update, while the
        // controller shows the up-to-date text. The await also waits for the controller loader to
        // hide.
        await(() -> text(a, R.id.latestVersionTextView).trim().equals("Update available: 2.0.0")
                && text(a, R.id.latestControllerVersionTextView).equals(a.getString(R.string.peldaRelControllerLatestVersion))
                && a.getVersionControllerLoader().getVisibility() == View.GONE);
        assertEquals("Controller version: 0.5-a", text(a, R.id.currentControllerVersionTextViewView));

        // Tapping the app version downloads 2.0.0.apk to updates/peldarel-2.0.0.apk in the cache
        // dir and opens one installer session; the await counts those sessions.
        a.findViewById(R.id.currentVersionView).performClick();
        await(() -> a.getVersionLoader().getVisibility() == View.GONE
                && app.getPackageManager().getPackageInstaller().getAllSessions().size() == 1);
        assertEquals("APP", Files.readString(new File(a.getCacheDir(), "updates/peldarel-2.0.0.apk").toPath()));

        // Changing the remote controller version to 0.6 before the tap lets that check find an
        // update, download 0.6.apk and open a second session.
        files.put("/controller/version.txt", "0.6\n");
        a.findViewById(R.id.currentControllerVersionView).performClick();
        await(() -> a.getVersionControllerLoader().getVisibility() == View.GONE
                && app.getPackageManager().getPackageInstaller().getAllSessions().size() == 2);
        assertEquals("CONTROLLER", Files.readString(new File(a.getCacheDir(), "updates/controller-0.6.apk").toPath()));
        assertEquals("Controller update available: 0.6", text(a, R.id.latestControllerVersionTextView).trim());
    }

    @Test
    public void otaWithoutInstallPermissionAsksForIt() throws Exception {
        startServer();
        files.put("/peldarel/version.txt", "1.0.0");
        files.put("/controller/version.txt", "0.6");
        seed("ota/enabled", true);
        MainActivity a = start();
        // one prompt for the app's download, then one for the controller's check
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Installs are not allowed, so the app's check and the controller's check each show a
        // prompt: the app's is second to last and the controller's is last.
        AlertDialog dialog = (AlertDialog) shown.get(shown.size() - 2), controllerDialog = latest();
        assertEquals(a.getString(R.string.installAppPermission), title(dialog));
        click(dialog);
        ShadowActivity.IntentForResult settings = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
        // Request code 1234 links the settings result back to the app's check. A cancelled result
        // shows the permission-denied dialog.
        assertEquals(1234, settings.requestCode);

        shadowOf(a).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals(a.getString(R.string.permissionDenied), title(latest()));

        // An OK result, now that installs are allowed, resumes the app's check; remote 1.0.0
        // matches the installed version, so it ends at the up-to-date text.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(a).receiveResult(settings.intent, Activity.RESULT_OK, null);
        await(() -> text(a, R.id.latestVersionTextView).equals(a.getString(R.string.peldaRelLatestVersion)));

        // granted from the controller's prompt, without the controller installed: its check runs
        click(controllerDialog);
        // The controller is not installed, so nothing follows its version label, and remote 0.6
        // counts as an update.
        settings = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(settings.intent, Activity.RESULT_OK, null);
        await(() -> text(a, R.id.latestControllerVersionTextView).equals("Controller update available: 0.6"));
        assertEquals("Controller version: ", text(a, R.id.currentControllerVersionTextViewView));
    }
}
