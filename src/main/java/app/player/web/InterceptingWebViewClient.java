/*
 * A WebView client that sees every resource request, can replace its response, and gives
 * subclasses a per-request hook through onRequestIntercepted. The constructor exposes a
 * ResponseInterceptor to page scripts. shouldInterceptRequest strips an AJAXINTERCEPT marker from
 * the URL and takes the matching script out of interceptedScripts. It then either returns null so
 * the WebView loads normally, or serves a replacement response.
 */
package app.player.web;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.peldarel.PeldaRelUtils;
import app.startup.StartUpFragment;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public abstract class InterceptingWebViewClient extends app.webview.veinview.PageFinishClient
{
    /**
     * Keyed by the text after the AJAXINTERCEPT marker. Each entry is read once and removed by the
     * request that carries its key.
     */
    public final Map<String, String> interceptedScripts = new HashMap<>();

    public InterceptingWebViewClient(WebView webView)
    {
        webView.addJavascriptInterface(new ResponseInterceptor(this), "interception");
    }

    // Hook run for every request that passes through shouldInterceptRequest
    public void onRequestIntercepted()
    {
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request)
    {

        Uri url = request.getUrl();
        String interceptedScript = null;

        // Check for ajax intercept
        if (request.getUrl().toString().contains("AJAXINTERCEPT"))
        {
            String uri = request.getUrl().toString();
            // For a URL of the form base + AJAXINTERCEPT + key, index 1 is the key. Index 0
            // becomes the URL that is logged and tested below.
            String key = uri.split("AJAXINTERCEPT")[1];
            interceptedScript = interceptedScripts.get(key);
            interceptedScripts.remove(key);
            url = Uri.parse(request.getUrl().toString().split("AJAXINTERCEPT")[0]);
        }

        if (url == null)
        {
            url = request.getUrl();
        }

        onRequestIntercepted();
        Log.e("#####q", url.toString());
        if (interceptedScript != null && interceptedScript.length() > 0)
        {
            Log.e("#####w", interceptedScript);
        }

        WebResourceResponse rremote = null;

        // When noTouch is false, any URL containing none of the listed substrings is answered with
        // a fixed one-line stylesheet instead of the network response. Otherwise rremote stays
        // null and the method returns null.
        if (!StartUpFragment.noTouch)
        {

            if (!url.toString().contains("m.youtube") && !url.toString().contains("img") && !url.toString().contains("yt3") && !url.toString().contains("youtube"))
            {
                rremote = new WebResourceResponse("text/css", "UTF-8", new ByteArrayInputStream("body { background-color: #F781F3; }".getBytes()));
            }
        }

        if (null == rremote)
        {
            return null;
        }
        Context context = view.getContext();
        String encoding = rremote.getEncoding();
        String mimeType = rremote.getMimeType();
        ByteArrayInputStream stream;

        InputStream data = rremote.getData();

        try
        {
            byte[] bytes = PeldaRelUtils.readStreamBytes(data);
            byte[] newBytes;
            if (mimeType.equals("text/html"))
            {
                newBytes = ResponseInterceptor.injectHeader(context, bytes).getBytes(encoding);
            }
            else
            {
                newBytes = bytes;
            }
            stream = new ByteArrayInputStream(newBytes);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e.getMessage());
        }
        return new WebResourceResponse(mimeType, encoding, stream);
    }
}
