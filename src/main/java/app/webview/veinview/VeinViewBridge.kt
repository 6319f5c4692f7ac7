package app.webview.veinview

import com.izikode.izilib.veinview.VeinView

class VeinViewBridge(val view: VeinViewHolder) : VeinActions {
    override fun scrollUp(amount: Int) {
        VeinView.a(view.view, amount)
    }

    override fun scrollDown(amount: Int) {
        VeinView.b(view.view, amount)
    }
}
