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
        val activity = callback.owner.activity
        DownloadLatestVersion.downloadAndInstall(activity, UpdateUrls.controllerApk(latestVersion),
            File(activity.cacheDir, "updates/controller-$latestVersion.apk"), activity.versionControllerLoader)
    }
}
