/*
 * Handles a click in the rationale dialog: the positive button asks again for the permissions that
 * are still denied, and any other button denies.
 */
package com.nabinbhandari.android.permissions;

import android.content.DialogInterface;

public class RationaleClickListener implements DialogInterface.OnClickListener {
    public final PermissionsActivity activity;

    public RationaleClickListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The positive button asks for the permissions again
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // toArray turns the activity's deniedPermissions into an array, and the request uses
            // RC_PERMISSION, so the result comes back under that same request code.
            this.activity.requestPermissions(this.activity.toArray(this.activity.deniedPermissions), PermissionsActivity.RC_PERMISSION);
            return;
        }
        // Negative, neutral and any other button value all end in deny().
        this.activity.deny();
    }
}
