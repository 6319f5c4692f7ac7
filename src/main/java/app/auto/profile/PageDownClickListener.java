/*
 * Click listener that forwards taps on the page-down image to MyProfileFragment.lambdaPageDown,
 * which scrolls the web view down.
 */
package app.auto.profile;

import android.view.View;

public final class PageDownClickListener implements View.OnClickListener {
    public final MyProfileFragment fragment;

    public PageDownClickListener(final MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.lambdaPageDown();
    }
}
