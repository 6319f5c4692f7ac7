// Stand-in for the runtime permissions helper library: the entry that checks and asks for permissions.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.io.Serializable;

public class Permissions {
    public static void check(Context context, String[] permissions, String rationale, Options options, PermissionHandler handler) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            handler.onGranted();
            return;
        }
        PermissionsActivity.permissionHandler = handler;
        Intent intent = new Intent(context, PermissionsActivity.class)
                .putExtra(PermissionsActivity.EXTRA_PERMISSIONS, permissions)
                .putExtra(PermissionsActivity.EXTRA_RATIONALE, rationale);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Options of the rationale and settings dialogs; this stand-in reads none of them. */
    public static class Options implements Serializable {
    }
}
