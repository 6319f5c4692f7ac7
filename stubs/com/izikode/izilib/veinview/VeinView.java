// Stand-in for the VeinView library: a WebView that injects raw CSS and JavaScript resources into the
// page through two helper functions (raw inject_css / inject_js) that take the text as Base64.
package com.izikode.izilib.veinview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Base64;
import android.webkit.WebView;

import app.peldarel.PeldaRelUtils;
import app.webview.veinview.PageFinishClient;
import app.webview.veinview.VeinViewHolder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import kotlin.Lazy;

public class VeinView extends WebView
{
    public static final int DEFAULT_FLAGS = Base64.NO_WRAP;

    private final Lazy<String> css = PeldaRelUtils.lazyValue(new ResourceScriptProvider(0, this));
    private final Lazy<String> js = PeldaRelUtils.lazyValue(new ResourceScriptProvider(1, this));

    public VeinView(Context context)
    {
        super(context);
    }

    public VeinView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public VeinView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public void setVeinViewClient(PageFinishClient client)
    {
        client.setInjections(new VeinViewHolder(this).invoke());
        setWebViewClient(client);
    }

    public String readRawResource(int id)
    {
        try (InputStream input = getResources().openRawResource(id))
        {
            return new String(PeldaRelUtils.readStreamBytes(input), StandardCharsets.UTF_8);
        }
        catch (IOException e)
        {
            throw new IllegalStateException(e);
        }
    }

    // Injects a raw CSS resource.
    public static void injectCss(VeinView view, int raw)
    {
        view.inject(view.css.getValue(), raw);
    }

    // Injects a raw JavaScript resource.
    public static void injectJs(VeinView view, int raw)
    {
        view.inject(view.js.getValue(), raw);
    }

    private void inject(String helper, int raw)
    {
        String text = Base64.encodeToString(readRawResource(raw).getBytes(StandardCharsets.UTF_8), DEFAULT_FLAGS);
        loadUrl("javascript:" + helper + "('" + text + "');void 0;");
    }

    // A javascript: URL runs in the current page and is not a page load, so getUrl() keeps the page.
    @Override
    public void loadUrl(String url)
    {
        if (url != null && url.startsWith("javascript:"))
        {
            evaluateJavascript(url.substring("javascript:".length()), null);
            return;
        }
        super.loadUrl(url);
    }
}
