/*
 * Click listener that forwards taps on the page-up image to MyProfileFragment.lambdaPageUp, which
 * scrolls the web view up.
 */
package app.auto.profile;

import android.view.View;

public final class PageUpClickListener implements View.OnClickListener {
    public final MyProfileFragment fragment;

    public PageUpClickListener(final MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.lambdaPageUp();
    }
}
