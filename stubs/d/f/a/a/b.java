// Stand-in for the runtime permissions helper library: the entry that checks and asks for permissions.
package d.f.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.nabinbhandari.android.permissions.PermissionsActivity;

import permission.dialog.PermissionCallback;

public class b {
    public static void a(Context context, String[] permissions, String rationale, Object options, PermissionCallback handler) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            handler.b();
            return;
        }
        PermissionsActivity.e = handler;
        Intent intent = new Intent(context, PermissionsActivity.class)
                .putExtra(PermissionsActivity.EXTRA_PERMISSIONS, permissions)
                .putExtra(PermissionsActivity.EXTRA_RATIONALE, rationale);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
