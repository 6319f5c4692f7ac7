/*
 * Plays YouTube videos on the car screen through YouTubePlayerView. The player's ready callback
 * stores the YouTubePlayer and loads the video named by args' "videoId". Later state changes drive
 * the play/pause button, the spinner, the control fade and media-title broadcasts. Next and
 * previous come from horizontal two-finger swipes, the event bus and the ENDED state. They either
 * step through the playlist's videos with wraparound or, outside a playlist, use history and
 * pendingVideo, then rebuild args and call refreshUi. onStart connects a Car whose callback
 * registers a driving-status listener, takes music audio focus and connects a media browser;
 * closeCarPlayer undoes the focus and bus registration and leaves the screen.
 */
package app.car.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.RemoteException;
import android.support.car.Car;
import android.support.car.CarConnectionCallback;
import android.support.car.media.CarAudioManager;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.peldarel.PeldaRelUtils;
import app.events.EventBus;
import app.events.extra.Marker;
import app.player.web.WebVideoFragment;

import as4.ffff.crooporwi.caccaacacaca.R;

import car.wrapper.CarException;
import car.wrapper.sensor.SensorEvent;
import car.wrapper.sensor.SensorManagerBase;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar;

import it.lorvelin.aav.auto.main.player.PlaylistFragment;
import it.lorvelin.aav.auto.utils.Video;
import app.sheet.BottomSheetView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import me.zhanghai.android.materialplaypausedrawable.MaterialPlayPauseButton;
import me.zhanghai.android.materialplaypausedrawable.MaterialPlayPauseDrawable;

/**
 * Player screen for the car display: YouTube playback with swipe controls
 * and car connection handling.
 */
public class CarPlayerFragment extends WebVideoFragment {

    /**
     * Null until the player view's onReady callback assigns it. resumePlayback checks for null,
     * and pausePlayback's catch covers calls made before that point.
     */
    public YouTubePlayer youTubePlayer;

    public YouTubePlayerView youTubePlayerView;
    public BottomSheetView bottomSheet;
    /**
     * Bound in onViewCreated, every one but playerOverlay from the inflated custom player UI, so
     * code that touches these views needs onViewCreated to have run.
     */
    public View container, fadeLayout, playerOverlay, closeIcon, progressBar;
    public YouTubePlayerSeekBar seekBar;
    public MaterialPlayPauseButton playPauseButton;
    /**
     * Pending auto-hide countdown. showControls and fadeInControls both cancel it and null it
     * before going on, so no more than one scheduled hide is left running.
     */
    public CountDownTimer hideTimer;
    /**
     * Passed to createPlaylistParams on every next and previous step; closeCarPlayer sets it back
     * to null.
     */
    public String playlistId;
    /**
     * Id last handed to loadVideo by loadCurrentVideo. Comparing against it keeps the same video
     * from being reloaded, and playNext pushes it onto history.
     */
    public String currentVideoId;

    /**
     * Set only by connectionCallback once the car connects. closeCarPlayer releases the car's media
     * service through it when it is set.
     */
    public Car carSession;
    /**
     * Sensor manager taken from the car connection; onPause and onHiddenChanged unregister
     * sensorListener from it.
     */
    public SensorManagerBase sensorModule;

    public ImageView forwardImage, backwardImage, closeImage;

    /**
     * Intended playback flag: PLAYING and resumePlayback set it, while UNSTARTED, ENDED and
     * pausePlayback clear it. The PAUSED handler resumes whenever the flag is still true, so only
     * a pause made through pausePlayback, which clears the flag first, stays paused.
     */
    public boolean isPlaying = false;
    /**
     * Created once in onStart by Car.createCar and reused after that. onStart connects it, and
     * onPause and hiding the fragment disconnect it; carSession is the instance handed to the
     * callback.
     */
    public Car carConnection;

    /**
     * Replaced with a new browser each time the car connection reports onConnected.
     */
    public MediaBrowserCompat mediaBrowser;

    /**
     * Maps bus events to playback; a search query is ignored. closeCarPlayer removes this
     * listener from the bus.
     */
    public final EventBus.EventListener mediaControlListener = new EventBus.EventListener() {
        @Override
        public void onPlayFromSearch(String query) {

        }

        @Override
        public void onPlay() {
            youTubePlayer.play();
        }

        @Override
        public void onPause() {
            pausePlayback();
        }

        @Override
        public void onNext() {
            playNext();
        }

        @Override
        public void onPrevious() {
            playPrevious();
        }
    };

    /**
     * Two-finger gesture detector shared by fadeLayout and playerOverlay. A second finger going
     * down records the first finger's position, moves update it while state is 1, and the second
     * finger lifting compares the travel on each axis against 150 pixels. The two axes are tested
     * separately, so a diagonal swipe can both close the player and change the video. A plain
     * single-finger lift instead toggles the controls, depending on which view got it.
     */
    public final View.OnTouchListener swipeListener = new View.OnTouchListener() {
        // 1 between ACTION_POINTER_DOWN and ACTION_POINTER_UP, otherwise 0; moves outside that
        // window are ignored.
        private int state = 0;

        private float startY, currentY, startX, currentX;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Log.e("SWIPE", (event.getAction() & MotionEvent.ACTION_MASK) + "");
            switch ((event.getAction() & MotionEvent.ACTION_MASK)) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    state = 1;
                    startY = event.getY(0);
                    startX = event.getX(0);
                    currentY = startY;
                    currentX = startX;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (state == 1) {
                        currentY = event.getY(0);
                        currentX = event.getX(0);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    state = 0;
                    // Example: start y 400, end y 600 gives a distance of 200, which is over 150,
                    // and since startY < currentY the swipe is downward and closes the player; an
                    // upward swipe is only logged.
                    if (Math.abs(startY - currentY) > 150f) {
                        if (startY > currentY) {
                            Log.e("SWIPE", "UP");
                            // Up swipe event
                        } else {
                            closeCarPlayer();
                            // Down swipe event
                        }
                    }
                    // Example: start x 100, end x 300 is a rightward swipe of 200 and plays the
                    // next video; the mirror swipe plays the previous one.
                    if (Math.abs(startX - currentX) > 150f) {
                        if (startX > currentX) {
                            playPrevious();
                        } else {
                            playNext();
                        }
                    }
                    state = 0;
                    break;
                // The last finger lifting, which also happens after every two-finger swipe. On the
                // overlay it fades the controls in; on the fade layout it schedules them to hide
                // at once.
                case MotionEvent.ACTION_UP:
                    if (v.getId() == playerOverlay.getId()) {
                        fadeInControls(false);
                    } else if (v.getId() == fadeLayout.getId()) {
                        showControls(true, true);
                    }
                    break;
            }
            // Returning true for ACTION_DOWN as well is what lets the view receive the later move
            // and pointer events of the same gesture.
            return true;
        }
    };
    /**
     * While true, resumePlayback does nothing, and showing the fragment again first runs
     * PeldaRelUtils.ensureConfig, calling onPlaybackRestricted if that check fails.
     */
    public boolean pendingStop = false;

    public static boolean sReady = false;

    /**
     * Registered on the player in onViewCreated and removed in onDestroyView.
     */
    public final AbstractYouTubePlayerListener youTubePlayerListener = new AbstractYouTubePlayerListener() {
        @Override
        public void onReady(YouTubePlayer youTubePlayer) {
            // Stores the player, lets the seek bar follow its progress, then loads the video from
            // args.
            CarPlayerFragment.this.youTubePlayer = youTubePlayer;
            youTubePlayer.addListener(seekBar);
            loadCurrentVideo(youTubePlayer);
        }

        @Override
        public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
            // Fixed to Pause: while a video plays or is cued, the button shows the pause glyph.
            final MaterialPlayPauseDrawable.State playerState = MaterialPlayPauseDrawable.State.Pause;
            switch (state) {
                case UNSTARTED: {
                    isPlaying = false;
                }
                break;
                case PLAYING: {
                    isPlaying = true;
                    PeldaRelUtils.sendMediaTitle(getContext(), videoTitle);
                    // Starts the 2000 ms timer that hides the controls while playing.
                    showControls(false, false);
                    progressBar.setVisibility(View.GONE);
                    playPauseButton.setState(playerState);
                    if (currentVideo != null) {
                        updatePlaylistSelection();
                    }
                }
                break;
                case PAUSED: {
                    // A pause while isPlaying is still true did not come through pausePlayback, so
                    // playback restarts at once; the broadcast below is sent either way.
                    if (isPlaying) {
                        resumePlayback();
                    }
                    Context context = getContext();
                    Intent intent = new Intent("as4.ffff.crooporwi.caccaacacacaca.mediaplayercontroller");
                    // An explicit component plus FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast
                    // reach that receiver even when its package has never been started.
                    intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                    intent.setComponent(new ComponentName("as4.ffff.crooporwi.caccaacacacaca.controller",
                            "it.lorvelin.cartubecontroller.MediaControllerReceiver"));
                    intent.putExtra("title", videoTitle);
                    intent.putExtra("state", 2);
                    context.sendBroadcast(intent);
                    playPauseButton.setState(MaterialPlayPauseDrawable.State.Play);
                }
                break;
                case ENDED: {
                    isPlaying = false;
                    // Moves on automatically; in a playlist the last video wraps around to the
                    // first.
                    playNext();
                }
                break;
                case BUFFERING: {
                    // Fading the controls in while the spinner shows; fadeInControls schedules the
                    // hide again only while the button shows Pause.
                    fadeInControls(false);
                    progressBar.setVisibility(View.VISIBLE);
                }
                break;
                case VIDEO_CUED: {
                    PeldaRelUtils.sendMediaTitle(getContext(), videoTitle);
                    progressBar.setVisibility(View.GONE);
                    playPauseButton.setState(playerState);
                }
                break;
                default:
                    break;
            }
        }
    };
    /**
     * Registered for driving-status events in connectionCallback and again in onStart's fallback
     * path.
     */
    public final SensorManagerBase.SensorListener sensorListener = new ConnectionStateCallback(this);
    /**
     * Given to Car.createCar in onStart and runs when that connection is made.
     */
    public final CarConnectionCallback connectionCallback = new CarConnectionCallback() {

        @Override
        public void onConnected(Car connection) {
            // Every setup step sits in one try block, so a failure such as a missing sensor
            // manager is logged and the steps after it are skipped.
            try {
                sensorModule = (SensorManagerBase) connection.getCarManager("sensor");
                sensorModule.registerListener(sensorListener, SensorEvent.SENSOR_TYPE_DRIVING_STATUS, 0);
                CarPlayerFragment.this.sensorModule = sensorModule;
                CarPlayerFragment.this.carSession = connection;
                // Audio focus failures are caught on their own so the media browser still gets
                // connected.
                try {
                    CarAudioManager carAudioManager = connection.getCarManager(CarAudioManager.class);

                    // Permanent music focus with no change listener; closeCarPlayer abandons it
                    // with the same attributes.
                    carAudioManager.requestAudioFocus(null, carAudioManager.getAudioAttributesForCarUsage(CarAudioManager.CAR_AUDIO_USAGE_MUSIC), AudioManager.AUDIOFOCUS_GAIN, 0);
                } catch (CarException e) {
                    e.printStackTrace();
                }
                // Targets the service class Marker inside this app, with no root hints.
                mediaBrowser = new MediaBrowserCompat(getContext(), new ComponentName(getContext(), Marker.class), new MediaBrowserCompat.ConnectionCallback() {
                    @Override
                    public void onConnected() {
                        Log.d("YoutubeMediaBrowserService", "onConnected() called");
                        MediaSessionCompat.Token token = mediaBrowser.getSessionToken();
                        Context context = getContext();
                        // Built empty on each connection, so the first putIfAbsent below returns
                        // null and the registration branch runs.
                        ConcurrentHashMap<MediaControllerCompat.Callback, Boolean> map = new ConcurrentHashMap<>();
                        if (token == null) {
                            // Without a session token there is nothing to control, so the connect
                            // callback fails here.
                            throw new IllegalArgumentException("sessionToken must not be null");
                        }
                        // Registration below works directly on internal fields of the controller
                        // and callback rather than through the public registerCallback.
                        MediaControllerCompat.MediaControllerImplApi21 controller =
                                new MediaControllerCompat.MediaControllerImplApi21(context, token);
                        MediaControllerCompat.Callback callback = new MediaControllerCompat.Callback() {
                            @Override
                            public void onPlaybackStateChanged(PlaybackStateCompat state) {
                                // Build the framework playback state once and cache it
                                if (state.mStateFwk == null) {
                                    PlaybackState.Builder builder = new PlaybackState.Builder();
                                    builder.setState(state.mState, state.mPosition, state.mSpeed, state.mUpdateTime);
                                    builder.setBufferedPosition(state.mBufferedPosition);
                                    builder.setActions(state.mActions);
                                    builder.setErrorMessage(state.mErrorMessage);
                                    for (PlaybackStateCompat.CustomAction action : state.mCustomActions) {
                                        // A custom action reuses its cached framework object when
                                        // it has one, and is built from its action, name, icon and
                                        // extras otherwise.
                                        PlaybackState.CustomAction customAction = action.mCustomActionFwk;
                                        if (customAction == null) {
                                            PlaybackState.CustomAction.Builder actionBuilder =
                                                    new PlaybackState.CustomAction.Builder(action.mAction, action.mName, action.mIcon);
                                            actionBuilder.setExtras(action.mExtras);
                                            customAction = actionBuilder.build();
                                        }
                                        builder.addCustomAction(customAction);
                                    }
                                    builder.setActiveQueueItemId(state.mActiveItemId);
                                    builder.setExtras(state.mExtras);
                                    state.mStateFwk = builder.build();
                                }
                                PlaybackState playbackState = state.mStateFwk;
                                if (playbackState.getState() == PlaybackState.STATE_SKIPPING_TO_NEXT) {
                                    Log.e("YoutubeMediaBrowserService", "forward");
                                } else if (playbackState.getState() == PlaybackState.STATE_SKIPPING_TO_PREVIOUS) {
                                    Log.e("YoutubeMediaBrowserService", "goback");
                                }
                                Log.d("YoutubeMediaBrowserService", "onPlaybackStateChanged() called with: state = [" + state + "]");
                            }
                        };
                        if (map.putIfAbsent(callback, Boolean.TRUE) != null) {
                            Log.w("MediaControllerCompat", "the callback has already been registered");
                        } else {
                            // Callbacks are delivered on the looper of the thread running
                            // onConnected.
                            Handler handler = new Handler();
                            (callback.mHandler = callback.new MessageHandler(handler.getLooper())).mRegistered = true;
                            controller.mControllerFwk.registerCallback(callback.mCallbackFwk, handler);
                            // Under the controller's lock: if the token already carries the extra
                            // binder, an ExtraCallback is registered and a session-ready message
                            // is posted. Otherwise the callback is queued in mPendingCallbacks.
                            synchronized (controller.mLock) {
                                if (controller.mSessionToken.getExtraBinder() != null) {
                                    MediaControllerCompat.MediaControllerImplApi21.ExtraCallback extraCallback =
                                            new MediaControllerCompat.MediaControllerImplApi21.ExtraCallback(callback);
                                    controller.mCallbackMap.put(callback, extraCallback);
                                    callback.mIControllerCallback = extraCallback;
                                    try {
                                        controller.mSessionToken.getExtraBinder().registerCallbackListener(extraCallback);
                                        callback.postToHandler(MediaControllerCompat.Callback.MSG_SESSION_READY, null, null);
                                    } catch (RemoteException e) {
                                        // A dead session is only logged; the framework callback
                                        // registered above stays in place.
                                        Log.e("MediaControllerCompat", "Dead object in registerCallback.", e);
                                    }
                                } else {
                                    callback.mIControllerCallback = null;
                                    controller.mPendingCallbacks.add(callback);
                                }
                            }
                        }
                    }

                    @Override
                    public void onConnectionFailed() {
                        Log.d("YoutubeMediaBrowserService", "onConnectionFailed() called");
                    }

                    @Override
                    public void onConnectionSuspended() {
                        Log.d("YoutubeMediaBrowserService", "onConnectionSuspended() called");
                    }
                }, null);
                Log.d("MediaBrowserCompat", "Connecting to a MediaBrowserService.");
                ((MediaBrowserCompat.MediaBrowserImplApi21) mediaBrowser.mImpl).mBrowserFwk.connect();
            } catch (Exception e) {
                Log.w("YoutubeMediaBrowserService", "Error setting up car connection", e);
            }


        }

        @Override
        public void onDisconnected(Car connection) {
            Log.d("YoutubeMediaBrowserService", "Disconnected from car");
        }
    };

    /**
     * Example: ("a1", "p9") gives {videoId=a1, playlistId=p9}; a null playlistId is stored as a
     * null value. Callers cast the result through a raw Map to assign it to args.
     */
    public static Map<String, String> createPlaylistParams(String videoId, String playlistId) {
        HashMap<String, String> map = new VideoIdMap(videoId);
        map.put("playlistId", playlistId);
        return map;
    }

    /**
     * Chooses which side image applyTheme tints: backwardImage when true, forwardImage when false.
     */
    public boolean flipped;

    @Override
    public void applyTheme(int nightMode) {
        super.applyTheme(nightMode);
        try {
            if (flipped) {
                closeImage.clearColorFilter();
                playPauseButton.setColorFilter(getResources().getColor(R.color.carBackground, theme), PorterDuff.Mode.SRC_IN);
                backwardImage.setColorFilter(getResources().getColor(R.color.carBackground, theme), PorterDuff.Mode.SRC_IN);
            } else {
                closeImage.clearColorFilter();
                playPauseButton.setColorFilter(getResources().getColor(R.color.carBackground, theme), PorterDuff.Mode.SRC_IN);
                forwardImage.setColorFilter(getResources().getColor(R.color.carBackground, theme), PorterDuff.Mode.SRC_IN);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public String getName() {
        return CarPlayerFragment.class.getName();
    }

    @Override
    public void showVideo(Video video) {
        Log.e("VIDEO###2", (video == null) + "");
        Log.e("ddddddd", "visibility change");
        forwardImage.post(new Runnable() {
            @Override
            public void run() {
                forwardImage.setEnabled(video != null);
                if (video == null) {
                    forwardImage.setBackgroundColor(backwardImage.getContext().getColor(R.color.grey));
                } else {
                    forwardImage.setBackgroundColor(0);
                }
            }
        });
        forwardImage.post(new VideoVisibilityRunnable(this, video));
        if (video == null) {
            return;
        }
        forwardImage.setOnClickListener(new ShowControlsClickListener(this));
    }

    @Override
    public void showVideoList(List<Video> videos) {
        if (videos.size() == 0) {
            return;
        }
        showVideo(videos.get(0));
    }


    @Override
    public int getTitleId() {
        return 0;
    }

    @Override
    public boolean showsSearchButton() {
        return false;
    }

    @Override
    public int[] getRawResources() {
        return new int[0];
    }

    @Override
    public int[] getInterceptRawResources() {
        return new int[0];
    }

    /**
     * 0 because onCreateView inflates fragment_car_player itself.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_car_player, container, false);
    }

    @Override
    public void updateVideo(Video video) {
        Log.e("VIDEO###1", (video == null) + "");
        boolean b;
        try {
            b = PeldaRelUtils.isVideoInPlaylist(Uri.parse(webView.getUrl()));
        } catch (Exception e) {
            b = false;
        }

        // The anonymous Runnable below can only capture an effectively final local, hence the
        // copy.
        boolean finalB = b;
        Log.e("ddddddd", "visibility changed");
        backwardImage.post(new Runnable() {
            @Override
            public void run() {
                backwardImage.setEnabled(finalB || (video != null));
                if (video == null && !finalB) {
                    backwardImage.setBackgroundColor(backwardImage.getContext().getColor(R.color.grey));
                } else {
                    backwardImage.setBackgroundColor(0);
                }
            }
        });
        backwardImage.post(new UpdateEmptyStateRunnable(this, video, finalB));
        if (video == null) {
            return;
        }
        backwardImage.setOnClickListener(new PrimaryActionClickListener(this));

    }

    @Override
    public void onDestroyView() {
        youTubePlayerView.legacyTubePlayerView.getYouTubePlayer$core_release()
                .removeListener(youTubePlayerListener);
        mCalled = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            {
                pausePlayback();
                if (carConnection != null && carConnection.isConnected())
                    carConnection.disconnect();
                try {
                    sensorModule.unregisterListener(sensorListener);
                } catch (Exception e) {
                }
            }
        } else {
            if (pendingStop) {
                if (!PeldaRelUtils.ensureConfig(getContext())) {
                    onPlaybackRestricted();
                    return;
                }
            }
            try {
                if (PeldaRelUtils.isVideoInPlaylist(Uri.parse(webView.getUrl()))) {
                    pausePlayback();
                    if (args.get("videoId") instanceof String) {
                        youTubePlayer.loadVideo((String) args.get("videoId"), 0f);
                    }
                    history = new LinkedList<>();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Stack of video ids: playNext pushes to it outside a playlist and playPrevious pops it.
     * closeCarPlayer and re-showing the fragment inside a playlist replace it with an empty list.
     */
    public LinkedList<String> history = new LinkedList<>();

    /**
     * Does nothing unless PeldaRelUtils.ensureConfig passes. In a playlist, it steps back from
     * args' videoId with wraparound. Otherwise it pops history, falling back to pendingVideo, and
     * swallows any exception. Each path rebuilds args, calls refreshUi and updates the playlist
     * selection.
     */
    public final void playPrevious() {
        if (!PeldaRelUtils.ensureConfig(getCarActivity())) {
            return;
        }
        if (PeldaRelUtils.isVideoInPlaylist(Uri.parse(webView.getUrl()))) {
            // Positions found in videoIds index into videos, so the two lists are taken to share
            // one order; indexOf gives -1 for an unknown id.
            int pos = videoIds.indexOf(args.get("videoId"));
            String newId;
            // Example with 3 videos: pos 2 gives index 1, while pos 0 or -1 wraps to index 2.
            if (pos > 0) {
                newId = videos.get(pos - 1).id;
            } else {
                newId = videos.get(videos.size() - 1).id;
            }
            args = (Map<Object, Object>) (Map) createPlaylistParams(newId, playlistId);
            refreshUi();
            updatePlaylistSelection();
        } else {
            try {
                if (history.size() > 0) {
                    args = (Map<Object, Object>) (Map) createPlaylistParams(history.removeLast(), playlistId);
                    refreshUi();
                    String id = currentVideo.id;
                    updatePlaylistSelection();
                } else if (pendingVideo != null) {
                    args = (Map<Object, Object>) (Map) createPlaylistParams(pendingVideo.id, playlistId);
                    refreshUi();
                    String id = pendingVideo.id;
                    updatePlaylistSelection();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Steps in order: broadcast a neutral media title and a "kill" extra to the controller
     * receiver, pause, leave the event bus, give up audio focus, collapse the sheet, clear ids,
     * args and history, stop the web view, then go back.
     */
    public final void closeCarPlayer() {
        PeldaRelUtils.sendMediaTitle(getContext(), getString(R.string.startPlayingFromApp));
        Context context = getContext();
        Intent intent = new Intent("as4.ffff.crooporwi.caccaacacacaca.mediaplayercontroller");
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.setComponent(new ComponentName("as4.ffff.crooporwi.caccaacacacaca.controller",
                "it.lorvelin.cartubecontroller.MediaControllerReceiver"));
        intent.putExtra("kill", "kill");
        context.sendBroadcast(intent);
        pausePlayback();
        EventBus.instance.listeners.remove(mediaControlListener);
        // Before the car connection callback has run there is no session and no media service.
        if (carSession != null) {
            try {
                CarAudioManager carAudioManager = carSession.getCarManager(CarAudioManager.class);

                carAudioManager.abandonAudioFocus(null, carAudioManager.getAudioAttributesForCarUsage(CarAudioManager.CAR_AUDIO_USAGE_MUSIC));
            } catch (CarException e) {
                e.printStackTrace();
            }
        }
        bottomSheet.collapse();
        currentVideoId = null;
        playlistId = null;
        args = new HashMap<>();
        history = new LinkedList<>();
        webView.stopLoading();
        webView.loadUrl("");
        // The car activity's back handling is what leaves this screen.
        getCarActivity().onBackPressed();
    }

    @Override
    public void onResume() {
        if (getContext().getSharedPreferences("PeldaRel", 0).getString("config", null) == null) {
            pausePlayback();
        }
        super.onResume();
        mCalled = true;
    }

    /**
     * Does nothing unless PeldaRelUtils.ensureConfig passes. In a playlist, it steps forward with
     * wraparound: with 3 videos, pos 2 goes to 0 and pos -1 to 0. Otherwise it pushes
     * currentVideoId onto history and builds pendingVideo from that same id with an empty title.
     * It then refreshes the back button, rebuilds args from currentVideo and loads pendingVideo's
     * href. Any exception on that path is swallowed.
     */
    public final void playNext() {
        if (!PeldaRelUtils.ensureConfig(getCarActivity())) {
            return;
        }
        if (PeldaRelUtils.isVideoInPlaylist(Uri.parse(webView.getUrl()))) {
            int pos = videoIds.indexOf(args.get("videoId"));
            String newId;
            if (pos < videos.size() - 1) {
                newId = videos.get(pos + 1).id;
            } else {
                newId = videos.get(0).id;
            }
            args = (Map<Object, Object>) (Map) createPlaylistParams(newId, playlistId);
            refreshUi();
            updatePlaylistSelection();
        } else {
            try {
                history.add(currentVideoId);
                pendingVideo = new Video(history.get(history.size() - 1), "");
                updateVideo(pendingVideo);
                args = (Map<Object, Object>) (Map) createPlaylistParams(currentVideo.id, playlistId);
                refreshUi();
                webView.loadUrl(pendingVideo.href);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Replaces any pending timer. After 1 ms when fast, or 2000 ms otherwise, fadeLayout fades to
     * alpha 0 over 300 ms and then becomes INVISIBLE. It hides only while the button shows Pause,
     * meaning playing, unless force is set.
     */
    public final void showControls(boolean fast, boolean force) {
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
        // The tick interval equals the whole duration, so onTick has no work and only onFinish
        // matters.
        hideTimer = new CountDownTimer(fast ? 1 : 2000, fast ? 1 : 2000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (playPauseButton.getState() == MaterialPlayPauseDrawable.State.Pause || force) {
                    fadeLayout.animate()
                            .alpha(0f)
                            .setDuration(300)
                            .withStartAction(new Runnable() {
                                @Override
                                public void run() {
                                    fadeLayout.setVisibility(View.VISIBLE);
                                }
                            })
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    fadeLayout.setVisibility(View.INVISIBLE);
                                }
                            }).start();
                }
            }
        }.start();

    }


    public final void pausePlayback() {
        // isPlaying is cleared before pausing so the PAUSED handler does not resume playback; the
        // catch covers a player that is not ready yet.
        try {
            isPlaying = false;
            youTubePlayer.pause();
        } catch (Exception e) {
        }
    }

    public final void resumePlayback() {
        // No-op while pendingStop is set or before onReady has provided a player.
        if (pendingStop) return;
        if (youTubePlayer != null) {
            isPlaying = true;
            youTubePlayer.play();
        }
    }

    /**
     * Checks the field for readiness but calls loadVideo on the parameter, which onReady passes as
     * the same player. A new id is loaded from 0 seconds and remembered. The same id resumes only
     * when isPlaying is set and PeldaRelUtils.isConfigSaved passes. With no string id, the pending
     * and current video are cleared and the back button is greyed. The same id while not playing
     * changes nothing.
     */
    public final void loadCurrentVideo(YouTubePlayer youTubePlayer) {
        Object video = args.get("videoId");
        if (this.youTubePlayer != null && video instanceof String && !Objects.equals(currentVideoId, video)) {
            currentVideoId = (String) video;
            youTubePlayer.loadVideo(currentVideoId, 0f);
        } else if (this.youTubePlayer != null && video instanceof String && Objects.equals(currentVideoId, video) && isPlaying && PeldaRelUtils.isConfigSaved(getContext())) {
            resumePlayback();
        } else if (!(video instanceof String)) {
            pendingVideo = null;
            updateVideo(null);
            currentVideoId = null;
        }

    }

    public final void updatePlaylistSelection() {
        // Looks up the playlist pane by id; when it exists, currentVideo's id is highlighted in
        // it.
        WebVideoFragment playlistFragment = (PlaylistFragment) mFragmentManager.findFragmentById(R.id.playlistFragment);

        if (playlistFragment != null)
            playlistFragment.selectPlaylistItem(currentVideo.id);
    }

    public final void fadeInControls(boolean fast) {
        // Cancels any pending hide and fades fadeLayout to alpha 1 over 300 ms. When the fade ends
        // while the button shows Pause, showControls schedules the next hide; while paused, the
        // controls stay visible.
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
        fadeLayout.animate()
                .alpha(1f)
                .setDuration(300)
                .withStartAction(new Runnable() {
                    @Override
                    public void run() {
                        fadeLayout.setVisibility(View.VISIBLE);
                    }
                })
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (playPauseButton.getState() == MaterialPlayPauseDrawable.State.Pause) {
                            showControls(fast, false);
                        }
                    }
                }).start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        youTubePlayerView = view.findViewById(R.id.youtubePlayerView);
        bottomSheet = view.findViewById(R.id.bottomSheet);
        playerOverlay = view.findViewById(R.id.playerOverlay);
        youTubePlayerView.getPlayerUiController().showUi(false);
        View customPlayerUi = youTubePlayerView.legacyTubePlayerView.inflateCustomPlayerUi(R.layout.player_custom_ui);
        playPauseButton = customPlayerUi.findViewById(R.id.playPauseButton);
        seekBar = customPlayerUi.findViewById(R.id.youtubePlayerSeekbar);
        container = customPlayerUi.findViewById(R.id.conteiner);
        fadeLayout = customPlayerUi.findViewById(R.id.fadeLayout);
        closeIcon = customPlayerUi.findViewById(R.id.closeIcon);
        forwardImage = customPlayerUi.findViewById(R.id.forwardImageView);
        backwardImage = customPlayerUi.findViewById(R.id.backwardImageView);
        progressBar = customPlayerUi.findViewById(R.id.progressBar);
        closeImage = closeIcon.findViewById(R.id.closeImageView);

        youTubePlayerView.legacyTubePlayerView.youTubePlayer.setBackgroundPlaybackEnabled$core_release(true);
        youTubePlayerView.legacyTubePlayerView.getYouTubePlayer$core_release().addListener(youTubePlayerListener);

        fadeLayout.setOnTouchListener(swipeListener);
        playerOverlay.setOnTouchListener(swipeListener);
        playPauseButton.setOnClickListener(new PlayerToggleClickListener(this));
        seekBar.setYoutubePlayerSeekBarListener(new ProgressListener(this));

        container.setOnClickListener(new BottomSheetToggleClickListener(this));

        fadeLayout.setOnClickListener(new ExpandPanelClickListener(this));

        closeIcon.setOnClickListener(new SecondaryActionClickListener(this));

    }

    @Override
    public void refreshUi() {
        if (getCarActivity() == null) return;
        getCarActivity().findViewById(R.id.rootLayout).post(new PlaylistLoaderRunnable(this));
    }

    @Override
    public void onPause() {
        if (carConnection != null && carConnection.isConnected()) {
            sensorModule.unregisterListener(sensorListener);
            carConnection.disconnect();
        }
    }

    @Override
    public void onStart() {
        if (carConnection == null)
            carConnection = Car.createCar(getContext(), connectionCallback);
        try {
            if (!(carConnection.isConnected()) && !carConnection.isConnecting())
                carConnection.connect();
            if (isPlaying)
                resumePlayback();
        } catch (Exception e) {
            try {
                if (sensorModule != null)
                    sensorModule.registerListener(sensorListener, SensorEvent.SENSOR_TYPE_DRIVING_STATUS, 0);
            } catch (CarException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onLoadPage() {
        webView.reload();
    }

    /** Playback stays stopped while the licence check fails. */
    public void onPlaybackRestricted() {
        pausePlayback();
    }

    /** Holds the fragment for the overlay runnables. */
    public static final class OverlayOwner {
        public final CarPlayerFragment fragment;

        OverlayOwner(CarPlayerFragment fragment) {
            this.fragment = fragment;
        }
    }
}
