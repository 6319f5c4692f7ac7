/*
 * Appends message after a newline to logTextView's current text; a null message shows up as the
 * word null.
 */
package app.unlock.ui

import it.lorvelin.aav.mobile.MainActivity

class AppendLogRunnable(val activity: MainActivity, val message: String?): Runnable {
    override fun run() {
        val log = activity.logTextView?.text.toString()
        activity.logTextView?.text = log + "\n" + message
    }

}
