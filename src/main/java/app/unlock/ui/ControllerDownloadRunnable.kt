/*
 * Takes the version text from an update check and, when run, downloads that controller apk and
 * installs it through DownloadLatestVersion.downloadAndInstall. It then hides
 * versionControllerLoader. For example, " 2.1\n" becomes cache file updates/controller-2.1.apk.
 */
package app.unlock.ui

import it.lorvelin.aav.mobile.MainActivity

import java.io.File

/**
 * Downloads the latest controller apk, hides versionControllerLoader and installs it.
 */
class ControllerDownloadRunnable(
    val callback: MainActivity.UpdateCheckRunnable.LatestVersionCallback,
    val latestVersion: String
) : Runnable {
    override fun run() {
        // A version file may end in a newline: only the trimmed text names the download.
        val version = latestVersion.trim()
        val activity = callback.owner.activity
        DownloadLatestVersion.downloadAndInstall(activity, UpdateUrls.controllerApk(version),
            File(activity.cacheDir, "updates/controller-$version.apk"), activity.versionControllerLoader)
    }
}
