package permission.dialog;

import android.content.DialogInterface;

import com.nabinbhandari.android.permissions.PermissionsActivity;

public class RationaleClickListener implements DialogInterface.OnClickListener {
    public final PermissionsActivity activity;

    public RationaleClickListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 is the positive button: ask for the permissions again
        if (which == -1) {
            PermissionsActivity permissionsActivity = this.activity;
            // The request code 6937 comes back in onRequestPermissionsResult, so any check of the
            // result must use this value.
            permissionsActivity.requestPermissions(permissionsActivity.b(permissionsActivity.b_3), 6937);
            return;
        }
        // Every other button ends here, the same way the cancel listeners end.
        PermissionCallback callback = PermissionsActivity.e;
        this.activity.a();
    }
}
