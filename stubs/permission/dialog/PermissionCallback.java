// Stand-in for the runtime permissions helper library: told whether the permissions were granted.
package permission.dialog;

import android.content.Context;

import java.util.ArrayList;

public abstract class PermissionCallback {
    /** All permissions granted. */
    public abstract void b();

    /** Some permissions denied. */
    public void a(Context context, ArrayList<String> deniedPermissions) {
    }
}
