// Stand-in for androidx.webkit: the feature check of WebViewFeature (force dark only).
package androidx.webkit;

import android.os.Build;

public class WebViewFeature
{
    public static final String FORCE_DARK = "FORCE_DARK";

    public static boolean isFeatureSupported(String feature)
    {
        // Checks only the API level, unlike androidx.webkit, which also asks the installed
        // WebView.
        return FORCE_DARK.equals(feature) && Build.VERSION.SDK_INT >= 29;
    }
}
