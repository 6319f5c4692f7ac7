// Stand-in for androidx.webkit: the feature check and the force-dark setting of WebSettingsCompat.
package i.i.b;

import android.os.Build;
import android.webkit.WebSettings;

public class f
{
    public static boolean u(String feature)
    {
        return "FORCE_DARK".equals(feature) && Build.VERSION.SDK_INT >= 29;
    }

    public static void C(WebSettings settings, int mode)
    {
        settings.setForceDark(mode);
    }
}
