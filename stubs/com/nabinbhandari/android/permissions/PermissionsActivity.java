// Stand-in for the runtime permissions helper library: the screen that asks for the permissions.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;

import permission.dialog.PermissionCallback;
import permission.dialog.RationaleCancelListener;
import permission.dialog.RationaleClickListener;
import permission.dialog.RationaleNegativeListener;

public class PermissionsActivity extends Activity {
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_RATIONALE = "rationale";

    public static PermissionCallback e;

    /** The permissions still to grant, then the denied ones. */
    public ArrayList<String> b_3 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String rationale = getIntent().getStringExtra(EXTRA_RATIONALE);
        boolean explain = false;
        for (String permission : getIntent().getStringArrayExtra(EXTRA_PERMISSIONS)) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                b_3.add(permission);
                explain |= shouldShowRequestPermissionRationale(permission);
            }
        }
        if (b_3.isEmpty()) {
            finish();
            e.b();
        } else if (rationale != null && explain) {
            new AlertDialog.Builder(this)
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok, new RationaleClickListener(this))
                    .setNegativeButton(android.R.string.cancel, new RationaleNegativeListener(this))
                    .setOnCancelListener(new RationaleCancelListener(this))
                    .show();
        } else {
            requestPermissions(b(b_3), 6937);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 6937) {
            return;
        }
        b_3.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                b_3.add(permissions[i]);
            }
        }
        if (b_3.isEmpty()) {
            finish();
            e.b();
        } else {
            a();
        }
    }

    /** Denied: closes and tells the callback which permissions were refused. */
    public void a() {
        finish();
        e.a(getApplicationContext(), b_3);
    }

    public String[] b(ArrayList<String> list) {
        return list.toArray(new String[0]);
    }
}
