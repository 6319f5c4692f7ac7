/*
 * Updates latestVersionTextView and hides versionLoader after the latest version has been fetched.
 * It changes views and shows a toast, so it must run on the UI thread. A match with app_version,
 * ignoring case and surrounding spaces, counts as up to date; any other string is reported as an
 * update. Only when downloadEnabled is exactly true does it start DownloadLatestVersion on a new
 * thread; otherwise it shows a toast and hides the loader.
 */
package app.unlock.ui

import android.view.View
import android.widget.Toast

import as4.ffff.crooporwi.caccaacacaca.R

class VersionCheckRunnable(val parent: DownloadRunnable.DownloadUpdateListener, val latestVersion: String) :
    Runnable {

    /**
     * Both modes hide versionLoader in the same way; owner must be a VersionCheckRunnable, or the
     * cast throws.
     */
    class ProgressHideRunnable(val mode: Int, val owner: Any) :
        Runnable {
        override fun run() {
            when (mode) {
                0 -> (owner as VersionCheckRunnable).parent.owner.activity.versionLoader?.visibility =
                    View.GONE
                1 -> (owner as VersionCheckRunnable).parent.owner.activity.versionLoader?.visibility =
                    View.GONE
            }
        }

    }

    override fun run() {
        if(latestVersion.trim().equals(parent.owner.activity.getString(R.string.app_version).trim(),
            true)) {
            parent.owner.activity.latestVersionTextView?.text = parent.owner.activity.getString(R.string.peldaRelLatestVersion)
            parent.owner.activity.versionLoader?.post(ProgressHideRunnable(0,this))
            return
        }
        parent.owner.activity.latestVersionTextView?.text = parent.owner.activity.getString(R.string.updateAvailable) + latestVersion
        if (parent.owner.downloadEnabled == true) {
            val dl = Thread(DownloadLatestVersion(parent.listener, latestVersion))
            dl.start()
        } else {
            Toast.makeText(parent.owner.activity,parent.owner.activity.getString(R.string.newPeldaRelVersionAvailable),
                Toast.LENGTH_LONG).show()
            parent.owner.activity.versionLoader?.post(ProgressHideRunnable(1, this))
        }
    }

}
