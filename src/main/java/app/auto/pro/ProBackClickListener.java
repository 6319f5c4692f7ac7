/*
 * Click listener that forwards taps on the back image to ProFragment.lambdaBackFragment, which
 * pops the fragment only while CarPlayerFragment.sReady is false.
 */
package app.auto.pro;

import android.view.View;

public final class ProBackClickListener implements View.OnClickListener {
    public final ProFragment fragment;

    public ProBackClickListener(final ProFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.lambdaBackFragment();
    }
}
