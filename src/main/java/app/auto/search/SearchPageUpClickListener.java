package app.auto.search;

import android.view.View;

/**
 * Click handler that scrolls the search results up one page.
 */
public final class SearchPageUpClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public SearchPageUpClickListener(final SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.lambdaSearchPageUp();
    }
}
