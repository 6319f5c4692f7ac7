/*
 * Rewrites intercepted HTML by prepending a cached asset header into its head, and exposes a
 * JavaScript bridge method that stores page data on the owning client under the given key.
 */
package app.player.web;

import android.content.Context;
import android.webkit.JavascriptInterface;

import app.peldarel.PeldaRelUtils;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ResponseInterceptor {
    public static String headerHtml;
    public InterceptingWebViewClient owner = null;

    public ResponseInterceptor(InterceptingWebViewClient owner) {
        this.owner = owner;
    }

    public static String injectHeader(Context context, byte[] html)
            throws IOException {
        // Read once from assets and kept in a static field for all later calls and instances.
        if (headerHtml == null) {
            headerHtml = new String(PeldaRelUtils.readStreamBytes(
                    context.getAssets().open("interceptheader.html")));
        }

        Document doc = Jsoup.parse(new String(html));
        doc.outputSettings().prettyPrint(true);
        Elements headList = doc.getElementsByTag("head");
        // Without a head element, the page is returned re-serialised but with no header.
        if (headList.size() > 0) {
            Element head = headList.get(0);
            head.prepend(headerHtml);
        }
        return doc.toString();
    }

    @JavascriptInterface
    public void customAjax(String ajax, String data) {
        owner.interceptedScripts.put(ajax, data);
    }
}
