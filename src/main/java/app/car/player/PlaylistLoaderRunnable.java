/*
 * Refreshes the car player from its current arguments. It resets the back and forward arrows,
 * registers the media-control listener on the shared EventBus, creates and connects the car
 * connection if needed, loads the current video and points the web view at a watch URL. When the
 * args carry a playlistId, it then shows and configures the bottom sheet and passes the ids to the
 * PlaylistFragment. If there is also no current video, it expands the sheet after 500 ms. Without
 * a playlistId it hides the sheet and returns early.
 */
package app.car.player;

import android.support.car.Car;
import android.util.Log;
import android.view.View;

import app.events.EventBus;
import as4.ffff.crooporwi.caccaacacaca.R;

import it.lorvelin.aav.auto.main.player.PlaylistFragment;
import app.sheet.BottomSheetView;

import java.util.Objects;

public final class PlaylistLoaderRunnable implements Runnable {
    public final CarPlayerFragment owner;

    @Override
    public final void run() {
        Log.e("ddddddd", "params changed");
        boolean needsConnect = false;
        // The back arrow shows only when history has entries, while the forward arrow is hidden on
        // every run (8 is GONE, 0 is VISIBLE).
        owner.backwardImage.setVisibility(owner.history.size() == 0 ? 8 : 0);
        owner.forwardImage.setVisibility(8);
        Log.e("ddddddd", "visibility param changed");
        EventBus bus = EventBus.instance;
        EventBus.EventListener listener = owner.mediaControlListener;
        // The listener is added on every run, so what a repeated add does depends on the listeners
        // collection.
        bus.listeners.add(listener);
        if (owner.carConnection == null) {
            // The connection is created once and kept on the owner; later runs reuse it, and
            // connectionCallback receives its events.
            owner.carConnection = Car.createCar(owner.getContext(), owner.connectionCallback);
        }
        try {
            // connect only when not already connected or connecting
            if (!owner.carConnection.isConnected() && !owner.carConnection.isConnecting()) {
                needsConnect = true;
            }
            if (needsConnect) {
                owner.carConnection.connect();
            }
        } catch (Exception e) {
        }
        owner.loadCurrentVideo(owner.youTubePlayer);
        String str = "playlistId";
        Object plId = owner.args.get(str);
        // A playlistId parameter replaces the current one when it is a String that differs from
        // it; without one the playlist is dropped.
        if (plId instanceof String && !Objects.equals(plId, owner.playlistId)) {
            owner.playlistId = (String) plId;
        } else if (!(plId instanceof String)) {
            owner.playlistId = null;
        }
        // For example, video abc with playlist PL1 gives watch?v=abc&list=PL1. A playlist without
        // a video makes the query start with &list=, and with neither the query is empty.
        String url = "";
        if (owner.currentVideoId != null) {
            url = url + "v=" + owner.currentVideoId;
        }
        if (owner.playlistId != null) {
            url = url + "&list=" + owner.playlistId;
        }
        owner.webView.loadUrl("https://m.youtube.com/watch?" + url);
        Log.e("####playlist", owner.args.get(str) + " pl");
        // 4 is INVISIBLE: the sheet keeps its space but is hidden, and the rest of the sheet and
        // playlist setup is skipped.
        if (owner.args.get(str) == null) {
            owner.bottomSheet.setVisibility(4);
            return;
        }
        owner.bottomSheet.setVisibility(0);
        // Any setup failure is swallowed here, so the playlist fragment below is still updated.
        try {
            owner.bottomSheet.setActivityView(owner.getCarActivity());
            owner.bottomSheet.setIcon(R.drawable.ic_baseline_playlist_play_24);
            owner.bottomSheet.setBottomSheetColor(owner.getContext().getColor(R.color.accent));
            BottomSheetView bottomSheet2 = owner.bottomSheet;
            // Inflated on the first run with a playlist only; later runs reuse the views.
            if (bottomSheet2.content.getChildCount() == 0) {
                View.inflate(bottomSheet2.getContext(), R.layout.content_view_playlist, bottomSheet2.content);
            }
            // Sheet clicks are intercepted by a CarPlayerListener, and 250 is passed to the
            // sheet's setDuration.
            owner.bottomSheet.setOnClickInterceptor(new CarPlayerListener(owner));
            owner.bottomSheet.setDuration(250);
            owner.bottomSheet.getContentView().findViewById(R.id.closePlaylistButton).setOnClickListener(new CloseSheetClickListener(owner));
        } catch (Exception e) {
        }
        PlaylistFragment playlistFragment = (PlaylistFragment) owner.mFragmentManager.findFragmentById(R.id.playlistFragment);
        String videoId = (String) owner.args.get("videoId");
        String playlistId = (String) owner.args.get(str);
        // videoId is refreshed on every run, but the playlist reloads only when its id changed or
        // a page is still loading.
        playlistFragment.videoId = videoId;
        if (!Objects.equals(playlistId, playlistFragment.playlistId)) {
            playlistFragment.playlistId = playlistId;
            playlistFragment.loadPlaylistUrl();
        } else if (playlistFragment.pageLoading) {
            playlistFragment.loadPlaylistUrl();
        }
        // With no current video, ShowSheetRunnable is posted on the sheet to expand it 500 ms
        // later.
        if (owner.currentVideoId == null) {
            owner.bottomSheet.postDelayed(new ShowSheetRunnable(owner), 500);
        }
    }

    public PlaylistLoaderRunnable(CarPlayerFragment owner) {
        this.owner = owner;
    }
}
