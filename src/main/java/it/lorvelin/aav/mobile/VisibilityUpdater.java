package it.lorvelin.aav.mobile;

import android.view.View;
import android.widget.TextView;

/**
 * activity must be a MainActivity, or run() fails on the cast.
 */
public final class VisibilityUpdater implements Runnable {
    public final Object activity;
    public final int id;

    // Id 0 hides the loader, id 1 shows the unlock text.
    @Override
    public final void run() {
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                TextView textView = ((MainActivity) this.activity).unlockProVersionTextView;
                if (textView != null) {
                    // 0 is View.VISIBLE. A null view is skipped, so running before the view is
                    // bound does nothing.
                    textView.setVisibility(View.VISIBLE);
                }
            } else {
                throw null;
            }
        } else {
            View view = ((MainActivity) this.activity).proVersionLoader;
            if (view != null) {
                // 8 is View.GONE, which also frees the loader's layout space.
                view.setVisibility(View.GONE);
            }
        }
    }

    public VisibilityUpdater(int i, Object obj) {
        this.id = i;
        this.activity = obj;
    }
}
