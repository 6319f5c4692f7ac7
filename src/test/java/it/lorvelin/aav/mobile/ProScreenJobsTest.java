/*
 * Exercises the pro screen and the screens it opens under Robolectric, with the stored id and the
 * canDonatePeldaRel flag set by start before each screen is built. Dialogs, toasts and intents are
 * read through the PhoneSteps helpers. The donation flow is followed by building DonationActivity
 * from the intent the pro screen started for a result, then passing its result back with
 * receiveResult. A reflective read of FirebaseDatabase's listeners map shows which path a code
 * lookup subscribed to, and tearDown resets Harness after each test.
 */
package it.lorvelin.aav.mobile;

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
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import as4.ffff.crooporwi.caccaacacaca.R;
import it.lorvelin.aav.Harness;

/** Pro screen, code, donation and unlock-request jobs (P3, P8-P11). */
@RunWith(RobolectricTestRunner.class)
public class ProScreenJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        Harness.reset(null);
    }

    private ProVersionActivity start(String proId, Boolean canDonate) {
        // commit writes synchronously, so onCreate below already sees the id; a null id removes
        // the key.
        app.getSharedPreferences("PeldaRel", 0).edit().putString("proId", proId).commit();
        // Passing a null flag to setValue deletes the value, which hides both the donation view
        // and the code view.
        seed("config/canDonatePeldaRel", canDonate);
        ProVersionActivity a = Robolectric.buildActivity(ProVersionActivity.class).setup().get();
        idle();
        return a;
    }

    /** Opens the code dialog, types the code and presses continue. */
    private static AlertDialog enterCode(ProVersionActivity a, String code) {
        a.findViewById(R.id.codeTextView).performClick();
        idle();
        // The EditText the code is typed into is the dialog's custom view, which the shadow
        // returns.
        AlertDialog dialog = latest();
        ((EditText) shadowOf(dialog).getView()).setText(code);
        click(dialog);
        return dialog;
    }

    @Test
    public void proScreenShowsIdCopiesSharesAndOffersDonation() throws Exception {
        ProVersionActivity a = start("ID-1", true);
        // Every start first shows the try-in-car message.
        assertEquals(a.getString(R.string.tryAppInCar), message(latest()));
        assertEquals("ID-1", text(a, R.id.idTextView));
        assertEquals(View.VISIBLE, a.findViewById(R.id.donationTextView).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.codeTextView).getVisibility());

        // Copy puts the id on the clipboard and shows a toast; share wraps a text/plain intent
        // with the id in a chooser.
        a.findViewById(R.id.copyImageView).performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ID-1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("ID copied to clipboard", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.shareImageView).performClick();
        Intent share = chosen();
        assertEquals("text/plain", share.getType());
        assertEquals("ID-1", share.getStringExtra(Intent.EXTRA_TEXT));

        a.findViewById(R.id.supportTextView).performClick();
        assertEquals(a.getString(R.string.get_support), title(latest()));

        // With no id and no donation flag, the id view shows the closeandReopen text and the
        // donation and code views are hidden; the negative button of the try-in-car dialog
        // finishes the activity.
        ProVersionActivity noDonation = start(null, null);
        assertEquals(a.getString(R.string.closeandReopen), text(noDonation, R.id.idTextView));
        assertEquals(View.GONE, noDonation.findViewById(R.id.donationTextView).getVisibility());
        assertEquals(View.GONE, noDonation.findViewById(R.id.codeTextView).getVisibility());
        AlertDialog tryInCar = latest();
        click(tryInCar, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(noDonation.isFinishing());

        // After makePro no new try-in-car dialog appears, so the newest alert is still the earlier
        // one, the donation view shows the already-pro text, and code entry is hidden.
        Harness.makePro();
        ProVersionActivity pro = start("ID-1", true);
        assertSame(tryInCar, latest());
        assertEquals(a.getString(R.string.alreadypro), text(pro, R.id.donationTextView));
        assertEquals(View.GONE, pro.findViewById(R.id.codeTextView).getVisibility());
    }

    @Test
    public void codesOfOtherAppsWarnBlankStaysAndOthersAreLookedUp() throws Exception {
        ProVersionActivity a = start("ID-1", true);
        // cc-ca10-x gives Custom App 10 while CC-CA1-x gives Custom App 1, so the matching ignores
        // case and tells the longer prefix from the shorter. Each code shows a warning naming the
        // other app.
        String[][] others = {{"cc-ca10-x", "Custom App 10"}, {"CC-CA1-x", "Custom App 1"},
                {"LL-LVP-1", "Local Video Player"}, {"ZZ-IPTV9", "IPcarTV"}};
        for (String[] other : others) {
            AlertDialog dialog = enterCode(a, other[0]);
            assertFalse(dialog.isShowing());
            assertEquals(a.getString(R.string.warning), title(latest()));
            assertEquals(a.getString(R.string.otherapp, other[1]), message(latest()));
        }
        // A blank code keeps the dialog open.
        assertTrue(enterCode(a, "   ").isShowing());

        // The characters . $ # [ ] / are removed before the lookup, since Firebase keys cannot
        // contain them, so this code is looked up under pro/abcdefg.
        AlertDialog dialog = enterCode(a, "a.b$c#d[e]f/g");
        assertFalse(dialog.isShowing());
        // Reads the private listeners map by reflection to see which path the lookup subscribed
        // to.
        Field field = FirebaseDatabase.class.getDeclaredField("listeners");
        field.setAccessible(true);
        assertTrue(((Map<?, ?>) field.get(FirebaseDatabase.getInstance())).containsKey("pro/abcdefg"));
        assertEquals(View.GONE, a.findViewById(R.id.loadingView).getVisibility());
        // With no record at that path, the loader hides, an invalid-code toast appears and no
        // config is stored.
        assertEquals(a.getString(R.string.invalidCode), ShadowToast.getTextOfLatestToast());
        assertNull(app.getSharedPreferences("PeldaRel", 0).getString("config", null));
    }

    @Test
    public void donationSuccessAsksTheEmailThenWritesThePro() throws Exception {
        ProVersionActivity a = start("ID-1", true);
        a.findViewById(R.id.donationTextView).performClick();
        // The donation is started for a result, and building DonationActivity from that intent
        // loads the donation URL in its web view.
        ShadowActivity.IntentForResult forResult = shadowOf(a).getNextStartedActivityForResult();
        DonationActivity donation = Robolectric.buildActivity(DonationActivity.class, forResult.intent).setup().get();
        WebView web = donation.findViewById(R.id.webview);
        assertEquals(a.getString(R.string.paypalDonationUrl), shadowOf(web).getLastLoadedUrl());
        // Back is intercepted: a dont-close dialog is shown instead of the activity finishing.
        donation.onBackPressed();
        assertEquals(a.getString(R.string.dontClose), message(latest()));

        // A page start on the success address finishes with RESULT_OK and passes the tx query
        // value, T1, as the tx extra; the cancel address further down gives RESULT_CANCELED.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://donate.example/peldarel_pro_success.html?tx=T1", null);
        assertTrue(donation.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(donation).getResultCode());
        Intent result = shadowOf(donation).getResultIntent();
        assertEquals("T1", result.getStringExtra("tx"));

        // A cancelled result only shows a toast; the OK result carrying tx then asks for the
        // email.
        shadowOf(a).receiveResult(forResult.intent, Activity.RESULT_CANCELED, null);
        assertEquals(a.getString(R.string.donationCanceled), ShadowToast.getTextOfLatestToast());

        shadowOf(a).receiveResult(forResult.intent, Activity.RESULT_OK, result);
        idle();
        AlertDialog prompt = latest();
        assertEquals(a.getString(R.string.insertYourEmail), title(prompt));
        ((EditText) shadowOf(prompt).getView()).setText("me@example.com");
        click(prompt);
        assertFalse(prompt.isShowing());
        // the licence write is refused, so the request form opens
        assertEquals(RequestUnlockActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The pro screen finishes once it has opened the request form.
        assertTrue(a.isFinishing());

        DonationActivity cancelled = Robolectric.buildActivity(DonationActivity.class, forResult.intent).setup().get();
        web = cancelled.findViewById(R.id.webview);
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://donate.example/peldarel_pro_cancel.html", null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void sendIdByMail() {
        ProVersionActivity a = start("ID-1", true);
        a.findViewById(R.id.sendAnEmail).performClick();
        AlertDialog alert = latest();
        assertEquals(a.getString(R.string.emailalert), message(alert));
        click(alert);
        Intent mail = chosen();
        assertEquals("message/rfc822", mail.getType());
        // The subject is "PeldaRel Support <version>: <id>".
        assertEquals("PeldaRel Support 1.0.0: ID-1", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void requestFormChecksIdEmailCodeInOrderAndWarnsOnTheSameData() {
        RequestUnlockActivity a = Robolectric.buildActivity(RequestUnlockActivity.class).setup().get();
        int[] fields = {R.id.peldarelIdEditText, R.id.emaildEditText, R.id.transactionCodeEditText};
        int[] warnings = {R.string.closeandReopen, R.string.insert_email_address_u_used_to_donate,
                R.string.insertPaypalTransactionCode, R.string.emailalert};
        // Each press of request shows the warning for the first empty field, in the order id,
        // email, code; once all three are filled, it shows the email alert.
        for (int i = 0; i < warnings.length; i++) {
            a.findViewById(R.id.requestButton).performClick();
            assertEquals(a.getString(warnings[i]), message(latest()));
            if (i < fields.length) {
                ((TextView) a.findViewById(fields[i])).setText("v" + i);
            }
        }
        // Confirming the alert sends a mail whose body contains the email and the code.
        click(latest());
        Intent mail = chosen();
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("v1"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("v2"));
        // The sent data is stored as id, email and code joined with no separator, giving v0v1v2.
        assertEquals("v0v1v2", app.getSharedPreferences("PeldaRel", 0).getString("lastdatasent", null));

        // The stored id v0 fills the new form's id field, so with the same email and code the
        // request is refused as already sent.
        app.getSharedPreferences("PeldaRel", 0).edit().putString("proId", "v0").commit();
        RequestUnlockActivity again = Robolectric.buildActivity(RequestUnlockActivity.class).setup().get();
        ((TextView) again.findViewById(R.id.emaildEditText)).setText("v1");
        ((TextView) again.findViewById(R.id.transactionCodeEditText)).setText("v2");
        again.findViewById(R.id.requestButton).performClick();
        assertEquals(a.getString(R.string.alredysentdata), message(latest()));
    }
}
