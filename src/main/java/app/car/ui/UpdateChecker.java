package app.car.ui;

import android.content.Intent;
import android.view.View;

import as4.ffff.crooporwi.caccaacacaca.R;

/**
 * Listener for the "version/peldarel" fetch. It shows the update view and its button, or hides the
 * view.
 */
public class UpdateChecker implements d.c.c.o.q_2 {

    public final CarMainActivity activity;
    public final d.c.c.o.f fetchTask;

    public UpdateChecker(CarMainActivity _activity, d.c.c.o.f _fetchTask) {
        this.activity = _activity;
        this.fetchTask = _fetchTask;
    }

    @Override
    public void b(d.c.c.o.b _version) {

        fetchTask.b(this);

        // Layouts without updateView return here, before the fetched value is read.
        if (activity.findViewById(R.id.updateView) == null) {
            return;
        }

        k.a.a.a.a_2 newVersion = new k.a.a.a.a_2(d.c.c.o.u.z0.o.a_2.b(_version.a.a.getValue(), String.class));

        if (newVersion.b(activity.getString(R.string.app_version))) {
            activity.findViewById(R.id.updateView).setVisibility(View.VISIBLE);

            activity.findViewById(R.id.updateButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _v) {
                    Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
                    // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing instance
                    // of the launch activity instead of stacking a new one.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(launchIntent);
                }
            });

        } else {
            try {
                activity.findViewById(R.id.updateView).setVisibility(View.GONE);
            } catch (Exception _ignored) {

            }
        }

    }

    @Override
    public void a(d.c.c.o.c _databaseError) {

    }
}
