// Stand-in for the runtime permissions helper library: the screen that asks for the permissions.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;

public class PermissionsActivity extends Activity {
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_RATIONALE = "rationale";
    static final int RC_PERMISSION = 6937;

    public static PermissionHandler permissionHandler;

    /** The permissions still to grant, then the denied ones. */
    public ArrayList<String> deniedPermissions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String rationale = getIntent().getStringExtra(EXTRA_RATIONALE);
        boolean explain = false;
        for (String permission : getIntent().getStringArrayExtra(EXTRA_PERMISSIONS)) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
                explain |= shouldShowRequestPermissionRationale(permission);
            }
        }
        if (deniedPermissions.isEmpty()) {
            finish();
            permissionHandler.onGranted();
        } else if (rationale != null && explain) {
            new AlertDialog.Builder(this)
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok, new RationaleClickListener(this))
                    .setNegativeButton(android.R.string.cancel, new RationaleNegativeListener(this))
                    .setOnCancelListener(new RationaleCancelListener(this))
                    .show();
        } else {
            requestPermissions(toArray(deniedPermissions), RC_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != RC_PERMISSION) {
            return;
        }
        deniedPermissions.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
            }
        }
        if (deniedPermissions.isEmpty()) {
            finish();
            permissionHandler.onGranted();
        } else {
            // Every refusal ends in onDenied here; the library also reports permanently blocked
            // permissions and can offer its settings dialog.
            deny();
        }
    }

    /** Denied: closes and tells the callback which permissions were refused. */
    public void deny() {
        finish();
        permissionHandler.onDenied(getApplicationContext(), deniedPermissions);
    }

    public String[] toArray(ArrayList<String> list) {
        return list.toArray(new String[0]);
    }
}
