/*
 * Fetches the app's latest version text off the main thread and posts a VersionCheckRunnable with
 * it to latestVersionTextView. An IOException hides versionLoader instead. DownloadUpdateListener
 * carries this runnable so the check can reach the activity and downloadEnabled.
 */
package app.unlock.ui

import android.view.View

import it.lorvelin.aav.mobile.MainActivity

import java.io.IOException

/**
 * Fetches the latest app version off the main thread. VersionCheckRunnable then shows it and, when
 * downloadEnabled is true, starts the download.
 */
class DownloadRunnable(val activity: MainActivity, val downloadEnabled: Boolean?) : Runnable {
    override fun run() {
        try {
            activity.fetchText(UpdateUrls.appVersion(), DownloadUpdateListener(this, this))
        } catch (e: IOException) {
            activity.versionLoader?.post { activity.versionLoader?.visibility = View.GONE }
        }
    }

    class DownloadUpdateListener(val owner: DownloadRunnable, val listener: DownloadRunnable) : (String) -> Unit {
        override fun invoke(latestVersion: String) {
            // Runs on the view's thread; nothing is posted when latestVersionTextView is null.
            owner.activity.latestVersionTextView?.post(VersionCheckRunnable(this, latestVersion))
        }
    }
}
