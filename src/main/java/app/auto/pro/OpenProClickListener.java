/*
 * Click listener that forwards every tap to the owning ProFragment's lambdaOpenProScreen, which
 * starts ProVersionActivity.
 */
package app.auto.pro;

import android.view.View;

public final class OpenProClickListener implements View.OnClickListener {
    public final ProFragment fragment;

    public OpenProClickListener(final ProFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.lambdaOpenProScreen();
    }
}
