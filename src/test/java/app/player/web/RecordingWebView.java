/*
 * A Robolectric shadow for WebView. It records every evaluated script in order, and fails any
 * loadUrl call made off the main looper's thread. Test classes enable it through @Config shadows.
 * The static helpers read its script list from a WebView and build the request objects passed to
 * web view clients.
 */
package app.player.web;

import android.net.Uri;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Test shadow: keeps every script a web view evaluated, not only the last; loads only on the main thread, as the platform's. */
@Implements(WebView.class)
public class RecordingWebView extends ShadowWebView {
    /**
     * Grows with every evaluateJavascript call and is never cleared here. Tests clear it
     * themselves when they need to check only later scripts.
     */
    public final List<String> scripts = new ArrayList<>();

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        // The script is recorded before delegating, so ShadowWebView's own bookkeeping still sees
        // every call.
        scripts.add(script);
        super.evaluateJavascript(script, callback);
    }

    @Implementation
    @Override
    protected void loadUrl(String url) {
        // Compares the calling thread's looper with the main looper. A load from a bridge thread
        // therefore throws, and a test that calls from another thread can catch the failure.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("A WebView method was called on thread '" + Thread.currentThread().getName() + "'");
        }
        super.loadUrl(url);
    }

    public static List<String> scripts(WebView view) {
        // Shadow.extract returns the view's active shadow. This cast holds only when
        // RecordingWebView is the configured shadow for WebView.
        return ((RecordingWebView) Shadow.extract(view)).scripts;
    }

    /** A main-frame GET request for a URL, as the web view hands it to its client. */
    public static WebResourceRequest request(String url) {
        // The fixed answers match a user-initiated top-level navigation, so a client's routing is
        // tested on the main-frame path only.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
