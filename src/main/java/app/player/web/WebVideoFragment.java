/*
 * An abstract fragment that hosts a VeinView page, injects CSS and JavaScript from raw resources
 * into it, and turns messages from the page into native navigation and video lists. onViewCreated
 * wires everything together: a JsBridge exposed as WebViewBridge, a chrome client that keeps the
 * page title as videoTitle, and an InterceptingWebViewClient. That client's callbacks inject
 * scripts, poll for the next videos after each page finish and send login URLs to LoginFragment.
 * Page scripts call back into JsBridge, which parses videos with Gson and posts navigation tasks
 * to the main thread. StartUpFragment.noTouch selects the mode. Touchless mode plays automatically
 * and focuses the view. Touch mode pauses shortly after each load and limits navigation to
 * m.youtube URLs.
 */
package app.player.web;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.peldarel.PeldaRelUtils;
import app.login.LoginFragment;
import app.login.LoginParams;
import app.auto.profile.MyProfileFragment;
import app.startup.StartUpFragment;

import as4.ffff.crooporwi.caccaacacaca.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.izikode.izilib.veinview.VeinView;

import it.lorvelin.aav.auto.utils.Video;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class WebVideoFragment extends BaseFragment
{
    public VeinView webView;
    /**
     * The address of the last page to finish loading. The login diversions return to it unless it
     * is itself a login URL.
     */
    public String pageUrl = "";
    /**
     * True from onPageStarted until onPageFinished completes its try block.
     */
    public boolean pageLoading = false;
    /**
     * The current polling timer. onPageStarted cancels it and sets it to null, and the tick
     * callback checks for that null.
     */
    public CountDownTimer pageTimer;
    /**
     * videos and videoIds are set together by JsBridge.nextVideos; videoIds holds each video's id
     * in the same order as videos.
     */
    public List<Video> videos;
    public List<String> videoIds;
    public Video currentVideo;
    public String videoTitle = "";
    public Video pendingVideo;
    /**
     * While this is true, onClickRedirect also loads unmatched links in place. It opens channel
     * URLs natively only when they contain /channel.
     */
    public boolean inChannel = false;
    /**
     * When true, schedulePlay does nothing.
     */
    public boolean playbackLocked;
    public boolean loginRequired;

    public WebVideoFragment()
    {
    }

    public void injectRawScript(int rawResId)
    {
        try
        {
            InputStream inputStream = getResources().openRawResource(rawResId);
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            webView.post(new ScriptRunTask(this, buffer));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.e("*****oncreate", "oncreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        Log.e("*****onCreateView", "onCreateView");
        return inflater.inflate(getLayoutId(), container, false);
    }

    public void pauseVideo()
    {
        // Acts only in touchless mode. The play state is recorded before pausing, so
        // window.wasPlaying reflects the moment of the pause.
        if (!StartUpFragment.noTouch)
        {
            return;
        }
        recordPlayState();
        webView.loadUrl("javascript: window.pause()");
    }

    public void schedulePlay(final int delay)
    {
        // Does nothing while playback is locked or outside touchless mode. Otherwise a
        // PlayVideoTask runs after delay milliseconds, for example 500 from onResume.
        if (playbackLocked)
        {
            return;
        }
        if (!StartUpFragment.noTouch)
        {
            return;
        }
        webView.postDelayed(new PlayVideoTask(this), delay);
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        if (!hidden)
        {
            // The title-recording client from onViewCreated stays when the screen is shown again.
            WebChromeClient chromeClient = webView.getWebChromeClient();
            webView = PeldaRelUtils.setupWebView(getView(), R.id.webView);
            webView.setWebChromeClient(chromeClient);
        }
    }

    public void recordPlayState()
    {
        // Stores in the page whether the first video element is playing. If the page has no video
        // element, the script fails in the page and nothing is stored.
        webView.loadUrl("javascript: window.wasPlaying = !document.querySelector(\"video\").paused");
    }

    public void selectPlaylistItem(String mId)
    {
        // Marks every playlist panel entry whose HTML contains mId as selected and all others as
        // not selected. mId is placed as-is inside a single-quoted script string, so it must
        // contain no single quote.
        webView.loadUrl("javascript:var playlistitems = document.getElementsByTagName('ytm-playlist-panel-video-renderer');for (video of playlistitems) {video.setAttribute('selected', video.innerHTML.indexOf('" + mId + "') > -1);}");
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Records window.wasPlaying every time the fragment pauses, whatever the mode.
        recordPlayState();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Mode 0 is MODE_PRIVATE. Auto-play is scheduled only in touchless mode, and only once a
        // config string has been saved.
        SharedPreferences prefs = getActivity().getApplicationContext().getSharedPreferences("PeldaRel", 0);
        boolean hasConfig = prefs.getString("config", null) != null;
        if (StartUpFragment.noTouch && hasConfig)
        {
            schedulePlay(500);
        }
        if (StartUpFragment.noTouch)
        {
            // In touchless mode the web view takes focus, so key events reach it.
            webView.requestFocus();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // The superclass themes the view first. webView must be assigned before the bridge and
        // clients below, which all use it.
        super.onViewCreated(view, savedInstanceState);
        Log.e("*****onViewCreated", "onViewCreated");
        webView = PeldaRelUtils.setupWebView(view, R.id.webView);
        // Page scripts reach JsBridge through window.WebViewBridge, as in the processHeight calls
        // below.
        webView.addJavascriptInterface(new JsBridge(this), "WebViewBridge");
        if (getTitleId() != 0)
        {
            // The string resource named by getTitleId is loaded as the start URL; 0 means no
            // initial page.
            webView.loadUrl(getString(getTitleId()));
        }
        webView.setOnFocusChangeListener(FocusChangeListener.instance);
        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage)
            {
                Log.e("webview line", "" + consoleMessage.lineNumber());
                Log.e("webview message", "" + consoleMessage.message());
                Log.e("webview lineNumber", "" + consoleMessage.lineNumber());
                Log.e("webview sourceId", "" + consoleMessage.sourceId());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result)
            {
                Log.e("alert", message);
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onReceivedTitle(WebView view, String title)
            {
                super.onReceivedTitle(view, title);
                // Only titles of video pages are kept, and only when the title does not itself
                // match a web address. So videoTitle is never replaced by a raw URL.
                if (view.getUrl() != null && PeldaRelUtils.isVideoUrl(Uri.parse(view.getUrl())))
                {
                    if (!Patterns.WEB_URL.matcher(title).matches())
                    {
                        videoTitle = title;
                    }
                }
            }
        });
        webView.setVeinViewClient(new InterceptingWebViewClient(webView)
        {
            @Override
            public void onRequestIntercepted()
            {
                // Runs for every request, on the thread that calls shouldInterceptRequest.
                // injectRawScript posts the script over to the view.
                injectRawScript(R.raw.intercept_click_event);
            }

            @Override
            public void onPageLoaded(app.webview.veinview.ActionsHolder actions, String url)
            {
                // Each stage has its own try block, so a failure does not stop the later stages.
                // The focus CSS goes first, then getRawResources as CSS, then
                // getInterceptRawResources as JavaScript.
                try
                {
                    actions.getActions().injectCss(R.raw.focus);
                }
                catch (Exception e)
                {
                }
                WebVideoFragment baseWebFragment = WebVideoFragment.this;
                try
                {
                    for (int rawResource : baseWebFragment.getRawResources())
                    {
                        actions.getActions().injectCss(rawResource);
                    }
                }
                catch (Exception e)
                {
                }
                baseWebFragment = WebVideoFragment.this;
                try
                {
                    for (int id : baseWebFragment.getInterceptRawResources())
                    {
                        actions.getActions().injectJs(id);
                    }
                }
                catch (Exception e)
                {
                }
            }

            @Override
            public void onLoadResource(WebView view, String url)
            {
                // After every resource, the page reports the body height back through
                // processHeight. The hasPlaylistUiParam result is discarded.
                webView.loadUrl("javascript:window.WebViewBridge.processHeight(document.querySelector('body').offsetHeight);");
                PeldaRelUtils.hasPlaylistUiParam(Uri.parse(url));
                injectRawScript(R.raw.intercept_click_event);
            }

            @Override
            public void onPageFinished(final WebView view, final String url)
            {
                pageUrl = url;

                try
                {
                    view.loadUrl("javascript:window.WebViewBridge.processHeight(document.querySelector('body').offsetHeight);");
                    // A timer from an earlier finish without a page start in between stops first.
                    if (pageTimer != null)
                    {
                        pageTimer.cancel();
                    }
                    // Ticks every 200 ms for 10 seconds, which is about 50 ticks. Each tick posts
                    // a NextVideosTask to the view.
                    pageTimer = new CountDownTimer(10000, 200)
                    {
                        @Override
                        public void onTick(long millisUntilFinished)
                        {
                            // A tick that runs after onPageStarted has cleared the field does
                            // nothing.
                            if (pageTimer == null)
                            {
                                return;
                            }
                            view.post(new NextVideosTask(WebVideoFragment.this));
                        }

                        @Override
                        public void onFinish()
                        {
                        }
                    }.start();
                    injectRawScript(R.raw.remove_ads);
                    pageLoading = false;
                }
                catch (Exception e)
                {
                }
                // The superclass finish handling runs after the timer and scripts are set up, even
                // if that block threw.
                super.onPageFinished(view, url);

                // Touch mode pauses the page one second after it finishes. Touchless mode instead
                // injects the touchless play and pause script.
                if (!StartUpFragment.noTouch)
                {
                    webView.postDelayed(new PauseVideoTask(WebVideoFragment.this), 1000);
                }
                else
                {
                    injectRawScript(R.raw.touchless_click_play_pausa);
                }
                // The subclass hook runs last, with the finished URL.
                onPageUrlLoaded(url);
            }

            @Override
            public void onPageStarted(WebView view, final String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
                Log.e("#####started", "##########");
                Log.e("#####started", getName());
                Log.e("#####started", url);
                Log.e("#####started", "##########");
                // A new load stops the polling of the previous page's videos.
                if (pageTimer != null)
                {
                    pageTimer.cancel();
                    pageTimer = null;
                }
                pageLoading = true;

                for (int mScript : getInterceptRawResources())
                {
                    try
                    {
                        // Skipped while detached, because getResources would throw. These scripts
                        // run as javascript: URLs at page start and are injected again as JS from
                        // onPageLoaded.
                        if (getActivity() != null && isAdded())
                        {
                            InputStream inputStream = getResources().openRawResource(mScript);
                            byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();
                            webView.loadUrl("javascript:" + new String(buffer));
                        }
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }

                // The login page load is stopped and history is cleared. The view goes back to the
                // previous page unless that was also a login page. The native login screen opens
                // when ensureConfig allows, and any exception there is ignored.
                if (url.startsWith("https://accounts.google.com/ServiceLogin"))
                {
                    view.stopLoading();
                    view.clearHistory();
                    if (!PeldaRelUtils.isGoogleLoginUrl(pageUrl))
                    {
                        view.loadUrl(pageUrl);
                    }
                    try
                    {
                        if (PeldaRelUtils.ensureConfig(getMainActivity()))
                        {
                            getMainActivity().showFragment(LoginFragment.class.getName(), new LoginParams(url));
                        }
                    }
                    catch (Exception e)
                    {
                    }
                }
                // The subclass hook runs last, with the started URL.
                onPageUrlStarted(url);
            }

            @Override
            public void onUnhandledKeyEvent(WebView view, KeyEvent event)
            {
                // Every key, D-pad or not, goes to the superclass handling.
                switch (event.getKeyCode())
                {
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        super.onUnhandledKeyEvent(view, event);
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        super.onUnhandledKeyEvent(view, event);
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        super.onUnhandledKeyEvent(view, event);
                        break;
                    case KeyEvent.KEYCODE_DPAD_UP:
                        super.onUnhandledKeyEvent(view, event);
                        break;
                    default:
                        super.onUnhandledKeyEvent(view, event);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
            {
                // Only touch mode filters navigation; touchless mode keeps the default handling.
                if (!StartUpFragment.noTouch)
                {
                    if (PeldaRelUtils.isGoogleLoginUrl(request.getUrl().toString()))
                    {
                        view.stopLoading();
                        if (!PeldaRelUtils.isGoogleLoginUrl(pageUrl))
                        {
                            view.loadUrl(pageUrl);
                        }
                        try
                        {
                            if (PeldaRelUtils.ensureConfig(getMainActivity()))
                            {
                                getMainActivity().showFragment(LoginFragment.class.getName(), new LoginParams(request.getUrl().toString()));
                            }
                        }
                        catch (Exception e)
                        {
                        }
                    }
                    // Returning true cancels the navigation, so only URLs containing m.youtube
                    // load in the view. A login URL is also cancelled here, after the login screen
                    // is opened.
                    return !request.getUrl().toString().contains("m.youtube");
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    /**
     * Returns a string resource id whose text is the start URL, or 0 for none.
     */
    public abstract int getTitleId();

    public abstract void updateVideo(Video video);

    /**
     * Raw resources injected as CSS after each page load.
     */
    public abstract int[] getRawResources();

    /**
     * Raw resources run as JavaScript at every page start, and injected again after each page
     * load.
     */
    public abstract int[] getInterceptRawResources();

    public abstract void showVideoList(List<Video> videos);

    public void onPageUrlLoaded(String url)
    {
    }

    public void onPageUrlStarted(String url)
    {
    }

    public abstract void showVideo(Video nextVideo);

    public abstract int getLayoutId();

    public abstract String getName();

    @Override
    public void onLoadPage()
    {
        webView.reload();
    }

    @Override
    public void onRetry()
    {
        webView.reload();
    }

    public void onHeightChanged(int h)
    {
    }

    /**
     * The object that page scripts call as window.WebViewBridge. Its methods run on a WebView
     * background thread, not the main thread, so anything that touches views is posted to the main
     * looper.
     */
    public class JsBridge
    {
        public final WebVideoFragment fragment;

        public JsBridge(WebVideoFragment owner)
        {
            this.fragment = owner;
        }

        @JavascriptInterface
        public void nextVideos(String videosString)
        {
            // Gson decodes a JSON array of Video objects. An empty array leaves the previous list
            // and ids unchanged.
            List<Video> videos = new Gson().fromJson(videosString, new TypeToken<ArrayList<Video>>()
            {
            }.getType());
            if (videos.size() == 0)
            {
                Log.e("#####AS", "reloading no videos");
                return;
            }
            WebVideoFragment.this.videos = videos;
            WebVideoFragment.this.videoIds = new ArrayList<>();
            for (Video video : videos)
            {
                WebVideoFragment.this.videoIds.add(video.id);
            }
            // showVideoList is called on the bridge thread, while the navigation update is posted
            // to the main thread.
            WebVideoFragment.this.showVideoList(videos);
            if (videos.size() > 0)
            {
                new Handler(Looper.getMainLooper()).post(new UpdateVideoNavigationTask(this, videos));
            }
        }

        @JavascriptInterface
        public void onClickRedirect(String urlString)
        {
            Log.e("onClickRedirect", "" + urlString);
            final Uri url = Uri.parse(urlString);
            // The checks run in order and the first match wins. The order is: playlist; video
            // within a playlist; playlist UI parameter, which is ignored; the profile screen
            // loading the URL in place; video URL; valid video id; channel; channel subpage; login
            // URL; and finally an in-place load while inChannel. Anything else is ignored.
            if (PeldaRelUtils.isPlaylistUrl(url))
            {
                new Handler(Looper.getMainLooper()).post(new UpdateVideoFragmentTask(this, url));
                return;
            }
            if (PeldaRelUtils.isVideoInPlaylist(url))
            {
                new Handler(Looper.getMainLooper()).post(new ConditionalVideoFragmentTask(this, url));
                return;
            }
            if (PeldaRelUtils.hasPlaylistUiParam(url))
            {
                return;
            }
            else if (WebVideoFragment.this instanceof MyProfileFragment)
            {
                new Handler(Looper.getMainLooper()).post(() -> webView.loadUrl(urlString));
                return;
            }
            else if (PeldaRelUtils.isVideoUrl(url))
            {
                new Handler(Looper.getMainLooper()).post(new ShowVideoTask(this, url));
            }
            else if (PeldaRelUtils.hasValidVideoId(url))
            {
                new Handler(Looper.getMainLooper()).post(new ShowVideoFragmentTask(this, url));
            }
            else if (PeldaRelUtils.isChannelUrl(url) && (!inChannel || url.toString().toLowerCase().contains("/channel")))
            {
                new Handler(Looper.getMainLooper()).post(new ShowPlaylistTask(this, url));
            }
            else if (PeldaRelUtils.isChannelSubpageUrl(url))
            {
                new Handler(Looper.getMainLooper()).post(new ShowRelatedTask(this, url));
            }
            else if (PeldaRelUtils.isGoogleLoginUrl(url.toString()))
            {
                // A login link stops the current load and opens the native login screen when
                // ensureConfig allows. Exceptions there are ignored.
                new Handler(Looper.getMainLooper()).post(() ->
                {
                    webView.stopLoading();
                    try
                    {
                        if (PeldaRelUtils.ensureConfig(getMainActivity()))
                        {
                            getMainActivity().showFragment(LoginFragment.class.getName(), new LoginParams(url.toString()));
                        }
                    }
                    catch (Exception e)
                    {
                    }
                });
                return;
            }
            else if (PeldaRelUtils.isGoogleLoginUrl(url.toString()))
            {
                webView.stopLoading();
                webView.clearHistory();
                if (!PeldaRelUtils.isGoogleLoginUrl(pageUrl))
                {
                    webView.loadUrl(pageUrl);
                }
                try
                {
                    if (PeldaRelUtils.ensureConfig(getMainActivity()))
                    {
                        getMainActivity().showFragment(LoginFragment.class.getName(), new LoginParams(url.toString()));
                    }
                }
                catch (Exception e)
                {
                }
                return;
            }
            else if (inChannel)
            {
                new Handler(Looper.getMainLooper()).post(() -> webView.loadUrl(urlString));
            }
        }

        @JavascriptInterface
        public void processHeight(String height)
        {
            // The page passes the body offsetHeight. A value that is not an integer makes parseInt
            // throw NumberFormatException on the bridge thread.
            fragment.onHeightChanged(Integer.parseInt(height));
        }
    }
}
