/*
 * Compares a version string read once from the database with the app_version resource and then
 * unregisters. A newer remote version reveals the update view, whose button restarts the app's own
 * launch activity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package app.car.ui;

import android.content.Intent;
import android.view.View;

import as4.ffff.crooporwi.caccaacacaca.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import io.github.g00fy2.versioncompare.Version;

/**
 * Listener for the "version/peldarel" fetch. It shows the update view and its button, or hides the
 * view.
 */
public class UpdateChecker implements ValueEventListener {

    public final CarMainActivity activity;
    public final DatabaseReference fetchTask;

    public UpdateChecker(CarMainActivity _activity, DatabaseReference _fetchTask) {
        this.activity = _activity;
        this.fetchTask = _fetchTask;
    }

    @Override
    public void onDataChange(DataSnapshot _version) {

        // The listener is removed first, so the check runs once per registration even when the
        // view is missing.
        fetchTask.removeEventListener(this);

        // If the current layout has no update view, nothing more is done.
        if (activity.findViewById(R.id.updateView) == null) {
            return;
        }

        Version newVersion = new Version(_version.getValue(String.class));

        // Only a strictly higher remote version shows the view; an equal or lower one hides it.
        if (newVersion.isHigherThan(activity.getString(R.string.app_version))) {
            activity.findViewById(R.id.updateView).setVisibility(View.VISIBLE);

            activity.findViewById(R.id.updateButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _v) {
                    Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(launchIntent);
                }
            });

        } else {
            // A failure while hiding the view is ignored.
            try {
                activity.findViewById(R.id.updateView).setVisibility(View.GONE);
            } catch (Exception _ignored) {

            }
        }

    }

    @Override
    public void onCancelled(DatabaseError _databaseError) {

    }
}
