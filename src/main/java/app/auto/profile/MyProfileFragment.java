/*
 * Shows a profile page for m.youtube.com in the base class's web view, with page-up and page-down
 * buttons and a progress bar. Each time the screen is shown, the cookies are read again. Without a
 * SAPISID cookie the home URL loads; with one, the current URL goes through onPageUrlLoaded. While
 * SAPISID is present, onPageUrlLoaded reveals the web view and hides the progress bar once a
 * channel URL is reached. It also schedules ProfileUrlRunnable, which injects the
 * go_to_my_profile_from_home script and calls onPageUrlLoaded again. The video callbacks and
 * onMediaAction are empty here.
 */
package app.auto.profile;

import app.home.HomeFragment;
import app.player.web.WebVideoFragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import as4.ffff.crooporwi.caccaacacaca.R;

import it.lorvelin.aav.auto.utils.Video;

import java.util.List;

public class MyProfileFragment extends WebVideoFragment {
    /**
     * Cookie string for m.youtube.com, set by readCookies; it is empty rather than null when there
     * are none.
     */
    public String cookies;
    public View progressBar;
    public ImageView pageUpButton;
    public ImageView pageDownButton;
    /**
     * A single shared instance, so removeCallbacks in onPageUrlLoaded can find and cancel the
     * pending run.
     */
    public final ProfileUrlRunnable profileUrlRunnable = new ProfileUrlRunnable(this);

    public boolean isWebBackEnabled() {
        return false;
    }

    @Override
    public String getName() {
        return MyProfileFragment.class.getName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_my_profile;
    }

    @Override
    public int getTitleId() {
        return R.string.url_home;
    }

    @Override
    public int getHomeTitleId() {
        return R.string.my_profile;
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
                R.raw.hide_bottom_bar,
                R.raw.hide_action_in__channel_video
        };
    }

    public void onMediaAction(int action) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so it is already true when the base class's onCreate runs.
        loginRequired = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean visible) {
        super.onHiddenChanged(visible);
        if (!visible) {
            // Read again on every show, so a sign-in made during the session is seen here.
            readCookies();
            // The check ignores case because the cookie string is upper-cased first. When signed
            // in, passing the current URL back to onPageUrlLoaded restarts the polling chain.
            if (!cookies.toUpperCase().contains("SAPISID")) {
                webView.loadUrl(getString(R.string.url_home));
            } else {
                onPageUrlLoaded(webView.getUrl());
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reading here as well means cookies is set once the view exists, not only after a show.
        readCookies();
        pageUpButton = view.findViewById(R.id.pageUpImageView);
        pageDownButton = view.findViewById(R.id.pageDownImageView);
        progressBar = view.findViewById(R.id.progressBar);
        pageUpButton.setOnClickListener(new PageUpClickListener(this));
        pageDownButton.setOnClickListener(new PageDownClickListener(this));
    }


    void readCookies() {
        // A null cookie string becomes empty, so the contains() checks need no null guard.
        cookies = CookieManager.getInstance().getCookie("https://m.youtube.com");
        if (cookies == null)
            cookies = "";
    }

    @Override
    public void onPageUrlStarted(String url) {
        // For a URL without "channel" (in any case), the page is hidden behind the progress bar
        // until onPageUrlLoaded reaches a channel URL.
        if (!url.toLowerCase().contains("channel")) {
            progressBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageUrlLoaded(String url) {
        // Returning here skips the postDelayed below, so the once-a-second chain stops while the
        // fragment is not visible and restarts on the next show.
        if (!isVisible()) return;
        // without the SAPISID cookie there is no signed-in session, so leave the screen
        if (cookies.toUpperCase().contains("SAPISID")) {
            if (url.toLowerCase().contains("channel")) {
                // The two changes are posted rather than run directly, so they run on the view's
                // UI thread in queue order.
                webView.post(new ShowWebViewRunnable(this));
                webView.post(new HideProgressRunnable(this));
            }
            // lambdaProfileUrl calls onPageUrlLoaded again, so while the session holds this repeats
            // about once a second. A pending run is replaced, so only one chain ever repeats.
            webView.removeCallbacks(profileUrlRunnable);
            webView.postDelayed(profileUrlRunnable, 1000L);
        } else {
            getMainActivity().popFragment();
        }
    }

    public void onHomeSelected() {
        // Switches the activity to HomeFragment, and leaves this web view on the home URL for its
        // next show.
        webView.reload();
        getMainActivity().showFragment(HomeFragment.class.getName(), null);
        webView.loadUrl(getString(R.string.url_home));
    }

    @Override
    public void onLoadPage() {
        webView.reload();
        webView.loadUrl(getString(R.string.url_home));
    }

    void lambdaPageUp() {
        // With false, pageUp scrolls up half the view height instead of jumping to the top;
        // lambdaPageDown mirrors it downward.
        webView.pageUp(false);
    }

    void lambdaPageDown() {
        webView.pageDown(false);
    }

    void lambdaShowWebView() {
        webView.setVisibility(View.VISIBLE);
    }

    void lambdaHideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Runs injectRawScript with the go_to_my_profile_from_home resource, then re-checks the current
     * URL.
     */
    void lambdaProfileUrl() {
        this.injectRawScript(R.raw.go_to_my_profile_from_home);
        this.onPageUrlLoaded(webView.getUrl());
    }

}
