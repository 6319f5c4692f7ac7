// Stand-in for the AndroidX appcompat library: a context with its own theme.
package androidx.appcompat.view;

import android.content.Context;

/**
 * The library's extends ContextWrapper directly.
 */
public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    public ContextThemeWrapper(Context base, int themeResId) {
        super(base, themeResId);
    }
}
