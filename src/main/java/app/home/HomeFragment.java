/*
 * Sets up the shared web-video screen for the home page: its layout, the home URL and title
 * resources, one click-intercept script and two scripts that hide page bars. The video callbacks
 * are empty, so this screen only shows the page. Page up and page down scroll the web view once
 * the base class has built the view.
 */
package app.home;

import app.player.web.WebVideoFragment;

import android.os.Bundle;
import android.view.View;

import as4.ffff.crooporwi.caccaacacaca.R;

import it.lorvelin.aav.auto.utils.Video;

import java.util.List;

/**
 * Home page in a web view, opened from the drawer menu.
 */
public class HomeFragment extends WebVideoFragment {

    @Override
    public String getName() {
        return HomeFragment.class.getName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_home;
    }

    @Override
    public int getTitleId() {
        // Returns the home URL string resource, where ChannelFragment returns 0 and loads nothing
        // at creation.
        return R.string.url_home;
    }

    @Override
    public int getHomeTitleId() {
        return R.string.home;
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
                R.raw.hide_bottom_bar
        };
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // webView is read at tap time, so the buttons act on whatever web view the fragment holds
        // then.
        view.findViewById(R.id.pageUpImageView).setOnClickListener(v -> webView.pageUp(false));
        view.findViewById(R.id.pageDownImageView).setOnClickListener(v -> webView.pageDown(false));
    }
}
