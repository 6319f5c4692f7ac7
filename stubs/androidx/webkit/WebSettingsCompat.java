// Stand-in for androidx.webkit: the force-dark setting of WebSettingsCompat.
package androidx.webkit;

import android.webkit.WebSettings;

public class WebSettingsCompat
{
    public static final int FORCE_DARK_OFF = 0;
    public static final int FORCE_DARK_AUTO = 1;
    public static final int FORCE_DARK_ON = 2;

    public static void setForceDark(WebSettings settings, int mode)
    {
        // Calls the platform setter directly, unlike androidx.webkit, which falls back to the
        // WebView and throws UnsupportedOperationException when neither supports it.
        settings.setForceDark(mode);
    }
}
