package app.unlock.ui

import android.view.View
import android.widget.Toast

import as4.ffff.crooporwi.caccaacacaca.R

import it.lorvelin.aav.mobile.MainActivity

/**
 * Same flow as VersionCheckRunnable, but for the controller app. It compares against
 * parent.owner.versionName instead of a string resource and updates the controller views, so it
 * must run on the UI thread.
 */
class ControllerVersionCheckRunnable(val parent: MainActivity.UpdateCheckRunnable.VersionDisplayCallback, val latestVersion: String) :
    Runnable {

    class ControllerProgressHideRunnable(val mode: Int, val owner: Any) :
        Runnable {
        override fun run() {
            when (mode) {
                0 -> (owner as ControllerVersionCheckRunnable).parent.owner.activity.versionControllerLoader?.visibility =
                    View.GONE
                1 -> (owner as ControllerVersionCheckRunnable).parent.owner.activity.versionControllerLoader?.visibility =
                    View.GONE
            }
        }

    }

    override fun run() {
        // Trimmed, case-insensitive match. Equal versions show the up-to-date text and hide
        // versionControllerLoader.
        if(latestVersion.trim().equals(parent.owner.versionName?.trim(),
            true)) {
            parent.owner.activity.latestControllerVersionView?.text = parent.owner.activity.getString(R.string.peldaRelControllerLatestVersion)
            parent.owner.activity.versionControllerLoader?.post(ControllerProgressHideRunnable(0,this))
            return
        }
        parent.owner.activity.latestControllerVersionView?.text = parent.owner.activity.getString(R.string.updateAvailableController) + latestVersion
        // Only an explicit true starts ControllerDownloadRunnable on a new thread. Otherwise a
        // toast is shown and the loader is hidden.
        if (parent.owner.prompt == true) {
            val dl = Thread(ControllerDownloadRunnable(parent.latestCallback, latestVersion))
            dl.start()
        } else {
            Toast.makeText(parent.owner.activity,parent.owner.activity.getString(R.string.newPeldaRelControllerVersionAvailable),
                Toast.LENGTH_LONG).show()
            parent.owner.activity.versionControllerLoader?.post(ControllerProgressHideRunnable(1, this))
        }
    }

}
