/*
 * Shows a YouTube mobile playlist inside the car player's web video fragment, with page-up and
 * page-down image buttons whose listeners receive this fragment. The getters give the base class
 * two sets of raw resources, plus the layout and title ids, and the video callbacks are left
 * empty. Once the view exists, loadPlaylistUrl uses videoId and playlistId to choose between a
 * watch URL and a playlist URL, then loads it in the inherited webView.
 */
package it.lorvelin.aav.auto.main.player;

import app.car.player.PageDownClickListener;
import app.car.player.PageUpClickListener;
import app.player.web.WebVideoFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import as4.ffff.crooporwi.caccaacacaca.R;

import it.lorvelin.aav.auto.utils.Video;

import java.util.List;

public class PlaylistFragment extends WebVideoFragment {

    /**
     * Scripts that hide the playlist player and intercept click events.
     */
    @Override
    public int[] getInterceptRawResources() {
        return new int[]{R.raw.hide_playlist_player, R.raw.intercept_click_event};
    }

    @Override
    public int[] getRawResources() {
        return new int[]{R.raw.hide_header_bar, R.raw.hide_bottom_bar};
    }

    /**
     * Only loadPlaylistUrl reads the two ids. Callers either set them before the view is created
     * or call loadPlaylistUrl again afterwards.
     */
    public String videoId;
    public String playlistId;
    public ImageView pageUpView;
    public ImageView pageDownView;

    @Override
    public String getName() {
        return PlaylistFragment.class.getName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_playlist;
    }

    @Override
    public int getTitleId() {
        return R.string.url_playlist;
    }

    @Override
    public void showVideo(Video video) {}

    @Override
    public void updateVideo(Video video) {}

    @Override
    public void showVideoList(List<Video> videos) {}

    public void onPageChanged(int arg) {

    }

    /**
     * The views are looked up after super.onViewCreated. The layout from getLayoutId must contain
     * pageUpImageView and pageDownImageView, or findViewById returns null and setOnClickListener
     * throws.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pageUpView = view.findViewById(R.id.pageUpImageView);
        pageDownView = view.findViewById(R.id.pageDownImageView);
        pageUpView.setOnClickListener(new PageUpClickListener(this));
        pageDownView.setOnClickListener(new PageDownClickListener(this));
        // The ids must be set before onViewCreated for this first load to do anything.
        loadPlaylistUrl();
    }

    public final void loadPlaylistUrl() {
        // With both ids set, the current load is stopped and the watch page opens on videoId with
        // playlistId as its list. For example, videoId "abc" and playlistId "PL1" give
        // ...watch?v=abc&list=PL1&start_radio=1&loadPlaylistUI=1.
        if (videoId != null && playlistId != null) {

            webView.stopLoading();
            webView.loadUrl(String.format("https://m.youtube.com/watch?v=%1s&list=%2s&start_radio=1&loadPlaylistUI=1", new Object[]{
                    videoId,
                    playlistId
            }));
        } else if (videoId == null && playlistId != null) {
            // When only playlistId is set, the playlist page itself is loaded, and this branch
            // does not call stopLoading first. A videoId without a playlistId matches neither
            // branch, so nothing loads.
            webView.loadUrl(String.format("https://m.youtube.com/playlist?list=%1s&playnext=0", new Object[]{
                    playlistId
            }));
        }

    }
}
