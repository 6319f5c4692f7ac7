/*
 * Provides one shared, stateless focus listener whose callback has an empty body.
 */
package app.player.web;

import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public static final FocusChangeListener instance = new FocusChangeListener();

    @Override
    public final void onFocusChange(View view, boolean z) {
        // Focus changes need no handling.
    }
}
