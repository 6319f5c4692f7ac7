/*
 * Treats cancelling the permission dialog as a denial by calling deny() on the PermissionsActivity
 * it holds.
 */
package com.nabinbhandari.android.permissions;

import android.content.DialogInterface;

public class PermissionCancelListener implements DialogInterface.OnCancelListener {
    public final PermissionsActivity activity;

    public PermissionCancelListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.activity.deny();
    }
}
