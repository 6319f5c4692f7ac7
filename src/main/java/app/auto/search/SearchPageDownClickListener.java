package app.auto.search;

import android.view.View;

/**
 * Click handler that scrolls the search results down one page.
 */
public final class SearchPageDownClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public SearchPageDownClickListener(final SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.lambdaSearchPageDown();
    }
}
