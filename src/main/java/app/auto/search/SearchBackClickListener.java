/*
 * Click listener that forwards taps on the back image to SearchFragment.lambdaSearchBackClick,
 * which updates the title and pops the fragment.
 */
package app.auto.search;

import android.view.View;

public final class SearchBackClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public SearchBackClickListener(final SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.lambdaSearchBackClick();
    }
}
