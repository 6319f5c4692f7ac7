/*
 * Operations that inject CSS or JavaScript, each identified by a raw resource id.
 */
package app.webview.veinview

interface VeinActions {
    fun injectCss(rawResource: Int)
    fun injectJs(rawResource: Int)
}
