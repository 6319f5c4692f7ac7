// Stand-in for the runtime permissions helper library: told whether the permissions were granted.
package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

public abstract class PermissionHandler {
    /** All permissions granted. */
    public abstract void onGranted();

    /** Some permissions denied. */
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }
}
