/*
 * Static helpers the phone tests share. seed writes into the Firebase database and then idles so
 * the screen reacts to the write. The dialog helpers read the newest AlertDialog through its
 * shadow, and nextStarted and chosen take intents off the application's started-activity queue.
 */
package it.lorvelin.aav.mobile;

import static it.lorvelin.aav.Harness.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Steps the phone tests share: the remote database, dialogs and started activities. */
final class PhoneSteps {
    private PhoneSteps() {
    }

    static void seed(String path, Object value) {
        // Idling after the write lets the work it posts on the main looper run before the caller
        // inspects the screen.
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static AlertDialog latest() {
        // Null when no alert has been shown yet, which the update test uses to prove that no
        // prompt appeared.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String title(AlertDialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }

    static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    static void click(AlertDialog dialog, int which) {
        // which is one of the AlertDialog BUTTON_ constants; the idle that follows lets the
        // click's posted work, such as a dismissal or a started activity, finish.
        dialog.getButton(which).performClick();
        idle();
    }

    static void click(AlertDialog dialog) {
        click(dialog, AlertDialog.BUTTON_POSITIVE);
    }

    static Intent nextStarted() {
        // Removes and returns the oldest queued intent, or null when none is queued, so every call
        // consumes one intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The intent inside the next started chooser. */
    static Intent chosen() {
        // Fails unless the next intent is a chooser, then returns the intent wrapped in its
        // EXTRA_INTENT.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
