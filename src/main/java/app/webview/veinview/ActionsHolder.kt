/*
 * Wraps a VeinActions so page-load listeners receive injection operations.
 */
package app.webview.veinview

class ActionsHolder(
    val actions: VeinActions
)
