/*
 * Implements VeinActions by passing the held VeinView and the resource id to VeinView's static
 * injectCss and injectJs.
 */
package app.webview.veinview

import com.izikode.izilib.veinview.VeinView

class VeinViewBridge(val view: VeinViewHolder) : VeinActions {
    override fun injectCss(rawResource: Int) {
        VeinView.injectCss(view.view, rawResource)
    }

    override fun injectJs(rawResource: Int) {
        VeinView.injectJs(view.view, rawResource)
    }
}
