// Stand-in for the AdvancedWebView library: a WebView whose own client (app.webview.DelegatingWebViewClient)
// reports page events to a Listener and forwards everything to the client the app sets.
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.webview.DelegatingWebViewClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AdvancedWebView extends WebView
{
    public interface Listener
    {
        // Page finished.
        void onPageFinished(String url);

        // A page outside the permitted hostnames was blocked.
        void onExternalPageRequest(String url);

        void onPageStarted(String url, Bitmap favicon);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent);

        void onPageError(int errorCode, String description, String failingUrl);
    }

    public WeakReference<Activity> mActivity;
    public Listener mListener;
    public int mRequestCodeFilePicker;
    public ValueCallback<Uri> mFileUploadCallbackFirst;
    public ValueCallback<Uri[]> mFileUploadCallbackSecond;
    // Permitted hostnames; empty permits every host.
    public final List<String> mPermittedHostnames = new ArrayList<>();
    // Time of the last page error.
    public long mLastError;
    // The client set by the app.
    public WebViewClient mCustomWebViewClient;

    public AdvancedWebView(Context context)
    {
        super(context);
        super.setWebViewClient(new DelegatingWebViewClient(this));
    }

    public AdvancedWebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        super.setWebViewClient(new DelegatingWebViewClient(this));
    }

    @Override
    public void setWebViewClient(WebViewClient client)
    {
        mCustomWebViewClient = client;
    }

    // True while the last page error is less than 500 ms old.
    public boolean hasError()
    {
        return mLastError + 500 >= System.currentTimeMillis();
    }

    public void setMixedContentAllowed(boolean allowed)
    {
        getSettings().setMixedContentMode(allowed ? WebSettings.MIXED_CONTENT_ALWAYS_ALLOW : WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }
}
