/*
 * Sets up the shared web-video screen to show one channel page. It sets inChannel before the base
 * class's onCreate, then picks the layout and the injected scripts, and leaves the video callbacks
 * empty. The page comes from the "URL" argument whenever the UI refreshes. Page up, page down and
 * back buttons are wired once the base class has built the view.
 */
package app.channel;

import app.player.web.WebVideoFragment;

import android.os.Bundle;
import android.view.View;

import as4.ffff.crooporwi.caccaacacaca.R;

import it.lorvelin.aav.auto.utils.Video;

import java.util.List;

/**
 * Channel page in a web view; links inside the channel load in place (inChannel).
 */
public class ChannelFragment extends WebVideoFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that the base class's setup already sees channel mode.
        inChannel = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getName() {
        return ChannelFragment.class.getName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_search;
    }

    // Nothing loads at creation; the page comes with the "URL" argument.
    @Override
    public int getTitleId() {
        return 0;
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
    public void refreshUi() {
        // Nothing loads when args is null or the value is not a String. The load is also skipped
        // when the web view already shows that URL, so repeated refreshes do not reload the page.
        Object url = args == null ? null : args.get("URL");
        if (webView != null && url instanceof String && !url.equals(webView.getUrl())) {
            webView.loadUrl((String) url);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // webView is read when a button is tapped, not when it is wired, so the listeners use
        // whichever web view the fragment holds at that moment.
        view.findViewById(R.id.pageUpImageView).setOnClickListener(v -> webView.pageUp(false));
        view.findViewById(R.id.pageDownImageView).setOnClickListener(v -> webView.pageDown(false));
        view.findViewById(R.id.backImageView).setOnClickListener(v -> getMainActivity().popFragment());
    }
}
