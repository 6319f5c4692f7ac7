/*
 * A click handler that calls activity.downloadUpdate with true, unlike the automatic call in
 * ProVisibilityListener, which passes false.
 */
package app.unlock.ui

import android.view.View

import it.lorvelin.aav.mobile.MainActivity

class ProUnlockClickListener(
    val activity: MainActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.downloadUpdate(true)
    }
}
