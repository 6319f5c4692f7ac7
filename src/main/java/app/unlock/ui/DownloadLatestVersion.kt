/*
 * Downloads an apk to a cache file and hands it to the package installer. run trims the version,
 * builds the app apk URL and a file named after the version, and calls downloadAndInstall, which
 * ControllerDownloadRunnable also uses. downloadAndInstall shows progress on otaProgressBar,
 * installs only after a download that threw no IOException, and hides the given loader in every
 * case. install registers a status receiver before committing the session, so the installer's
 * reply has somewhere to arrive.
 */
package app.unlock.ui

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInstaller
import android.util.Log
import android.view.View

import it.lorvelin.aav.mobile.MainActivity

import java.io.File
import java.io.IOException

/**
 * Downloads the latest app apk with progress on otaProgressBar, hides versionLoader and installs it.
 */
class DownloadLatestVersion(val listener: DownloadRunnable, val latestVersion: String) : Runnable {
    override fun run() {
        // A version file may end in a newline: only the trimmed text names the download.
        val version = latestVersion.trim()
        val activity = listener.activity
        downloadAndInstall(activity, UpdateUrls.appApk(version),
            File(activity.cacheDir, "updates/peldarel-$version.apk"), activity.versionLoader)
    }

    companion object {
        fun downloadAndInstall(activity: MainActivity, link: String, apk: File, loader: View?) {
            try {
                // Progress is posted to the bar's UI thread as a percentage; for example,
                // 3,000,000 of 12,000,000 bytes gives 3,000,000*100/12,000,000 = 25. An unknown or
                // zero total skips the update and avoids dividing by zero.
                activity.downloadFile(link, apk.path) { downloaded, total ->
                    if (total > 0) {
                        activity.otaProgressBar?.post {
                            activity.otaProgressBar?.progress = (downloaded * 100 / total).toInt()
                        }
                    }
                }
                // Reached only when downloadFile returns normally. An IOException is logged and
                // skips the install; other exceptions propagate, but the finally block still runs.
                install(activity, apk)
            } catch (e: IOException) {
                Log.w("DownloadLatestVersion", "download failed: $link", e)
            } finally {
                // Posted to the loader view so the change happens on its UI thread; a null loader
                // is skipped.
                loader?.post { loader.visibility = View.GONE }
            }
        }

        /** Hands the apk to the system installer, which asks the user to confirm. */
        fun install(context: Context, apk: File) {
            val app = context.applicationContext
            // The action name carries this package's name, and the receiver is registered as not
            // exported, so it takes only broadcasts from this app or the system.
            val action = app.packageName + ".INSTALL_STATUS"
            app.registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(c: Context, intent: Intent) {
                    // A pending-user-action status carries the system confirmation screen as
                    // EXTRA_INTENT, which starts in a new task because c may not be an activity.
                    // Any other status ends the flow and unregisters the receiver; a missing
                    // status reads as 0, which is not pending.
                    if (intent.getIntExtra(PackageInstaller.EXTRA_STATUS, 0) == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                        intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.let {
                            c.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        }
                    } else {
                        c.unregisterReceiver(this)
                    }
                }
            }, IntentFilter(action), Context.RECEIVER_NOT_EXPORTED)

            val installer = app.packageManager.packageInstaller
            val sessionId = installer.createSession(
                PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
            )
            // The whole apk is streamed into the session with its length declared up front. Each
            // stream and the session are closed by use, the session after commit.
            installer.openSession(sessionId).use { session ->
                session.openWrite(apk.name, 0, apk.length()).use { out ->
                    apk.inputStream().use { it.copyTo(out) }
                }
                // Using the session id as the request code gives each session its own
                // PendingIntent. FLAG_MUTABLE lets the installer add its status extras to the
                // broadcast.
                val status = PendingIntent.getBroadcast(
                    app, sessionId, Intent(action).setPackage(app.packageName),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
                session.commit(status.intentSender)
            }
        }
    }
}
