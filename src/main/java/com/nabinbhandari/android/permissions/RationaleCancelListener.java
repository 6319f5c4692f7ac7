/*
 * Treats cancelling the rationale dialog as a denial by calling deny() on the PermissionsActivity
 * it holds.
 */
package com.nabinbhandari.android.permissions;

import android.content.DialogInterface;

public class RationaleCancelListener implements DialogInterface.OnCancelListener {
    public final PermissionsActivity activity;

    public RationaleCancelListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.activity.deny();
    }
}
