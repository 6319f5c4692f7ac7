/*
 * Wraps a VeinView; each invoke returns a new ActionsHolder bridging to it.
 */
package app.webview.veinview

import com.izikode.izilib.veinview.VeinView

class VeinViewHolder(val view: VeinView) : (() -> ActionsHolder) {
    override fun invoke(): ActionsHolder {
        return ActionsHolder(VeinViewBridge(this))
    }
}
