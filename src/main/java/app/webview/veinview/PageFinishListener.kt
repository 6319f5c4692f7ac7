/*
 * Callback contract receiving injection actions and the loaded URL, possibly null.
 */
package app.webview.veinview

interface PageFinishListener {
    fun onPageLoaded(actions: ActionsHolder, url: String?)
}
