package app.webview.veinview

interface VeinActions {
    fun scrollUp(amount: Int)
    fun scrollDown(amount: Int)
}
