/*
 * Denies the request whenever a rationale button wired to this listener is clicked, whatever its
 * which value.
 */
package com.nabinbhandari.android.permissions;

import android.content.DialogInterface;

public class RationaleNegativeListener implements DialogInterface.OnClickListener {
    public final PermissionsActivity activity;

    public RationaleNegativeListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.deny();
    }
}
