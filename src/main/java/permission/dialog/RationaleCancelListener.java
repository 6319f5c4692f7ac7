package permission.dialog;

import android.content.DialogInterface;

import com.nabinbhandari.android.permissions.PermissionsActivity;

/**
 * Cancelling the rationale dialog is handled exactly like pressing its negative button.
 */
public class RationaleCancelListener implements DialogInterface.OnCancelListener {
    public final PermissionsActivity activity;

    public RationaleCancelListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        PermissionCallback callback = PermissionsActivity.e;
        this.activity.a();
    }
}
