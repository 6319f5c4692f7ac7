/*
 * WebView client that, once a page finishes, hands the assigned ActionsHolder and URL to
 * onPageLoaded; nothing happens while injections is null.
 */
package app.webview.veinview

import android.webkit.WebView
import android.webkit.WebViewClient

abstract class PageFinishClient : WebViewClient(), PageFinishListener {
    var injections: ActionsHolder? = null

    override fun onPageFinished(view: WebView, url: String) {
        this.injections?.let {
            onPageLoaded(it, url)
        }
    }
}
