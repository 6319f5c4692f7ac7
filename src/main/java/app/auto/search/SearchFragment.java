/*
 * Shows web search results for a term that the fragment's args hold under the key "URL", with
 * page-up, page-down and back buttons. loadSearchUrl URL-encodes the term and turns "+" into
 * "%20". It then loads the url_search string followed by the encoded term, unless the web view's
 * current URL already ends with it. It runs when the view is created and on every refreshUi. Back
 * refreshes the activity title and then pops the fragment.
 */
package app.auto.search;

import app.player.web.WebVideoFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import as4.ffff.crooporwi.caccaacacaca.R;

import it.lorvelin.aav.auto.utils.Video;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class SearchFragment extends WebVideoFragment {
    public static final int defaultValue = 0;

    @Override
    public boolean isBackHandled() {
        return true;
    }

    @Override
    public String getName() {
        return SearchFragment.class.getName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_search;
    }

    @Override
    public int getTitleId() {
        return R.string.url_search;
    }

    @Override
    public void showVideo(Video toShow) {
    }

    @Override
    public void showVideoList(List<Video> toShow) {
    }

    @Override
    public void updateVideo(Video video) {

    }

    public ImageView pageUpButton;
    public ImageView pageDownButton;
    public ImageView backButton;

    @Override
    public int[] getInterceptRawResources() {
        return new int[]{
                R.raw.intercept_click_event
        };
    }

    @Override
    public int[] getRawResources() {
        return new int[]{
                R.raw.hide_header_bar,
                R.raw.hide_bottom_bar
        };
    }

    // loads the search page for the "URL" parameter unless the web view already shows it
    public final void loadSearchUrl() {
        try {
            // If any condition fails, nothing loads; a missing or non-String "URL" arg is ignored
            // without error.
            if ((webView != null) && (args != null) && (args.get("URL") instanceof String)) {
                // Example: the term "cat videos" encodes to "cat+videos" and then to
                // "cat%20videos". If the shown URL already ends with that, no load happens.
                if (!webView.getUrl().endsWith(URLEncoder.encode(((String) args.get("URL")), "utf-8").replaceAll("\\+", "%20"))) {
                    webView.loadUrl(String.format("%s%s", getString(R.string.url_search), URLEncoder.encode(((String) args.get("URL")), "utf-8").replaceAll("\\+", "%20")));
                }
            }
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            // UTF-8 is a charset every Java platform must support, so this branch only satisfies
            // the checked exception.
            unsupportedEncodingException.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super.onViewCreated; while webView or args is null it does nothing.
        loadSearchUrl();

        pageUpButton = view.findViewById(R.id.pageUpImageView);
        pageDownButton = view.findViewById(R.id.pageDownImageView);
        backButton = view.findViewById(R.id.backImageView);
        pageUpButton.setOnClickListener(new SearchPageUpClickListener(this));
        pageDownButton.setOnClickListener(new SearchPageDownClickListener(this));
        backButton.setOnClickListener(new SearchBackClickListener(this));
    }

    @Override
    public void refreshUi() {
        // Reloads only when the shown URL no longer ends with the term, so repeated visits keep
        // the page.
        loadSearchUrl();
    }

    void lambdaSearchPageUp() {
        // With false, the web view scrolls by half its height rather than jumping to the top or
        // bottom.
        webView.pageUp(false);
    }

    void lambdaSearchPageDown() {
        webView.pageDown(false);
    }

    void lambdaSearchBackClick() {
        app.car.ui.CarMainActivity.updateTitle(getMainActivity());
        getMainActivity().popFragment();
    }
}
