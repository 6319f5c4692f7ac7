/*
 * Shows the main screen, which loads a remote pro-version offer and update information through
 * Firebase, downloads updates, and sends the user to the pro, login, support and social screens.
 * onCreate binds the views and buttons and registers an OTA listener. onResume then shows a
 * loader, starts identity setup on a worker thread and registers a version listener. Worker
 * threads do blocking network I/O and reach the UI only through View.post. Both update paths first
 * need the install-unknown-apps permission. The settings screen they open returns to
 * onActivityResult, where the request code decides whether the app update or the controller check
 * goes on.
 */
package it.lorvelin.aav.mobile

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.webkit.CookieManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.events.SupportDialogs
import app.unlock.ui.AppendLogRunnable
import app.unlock.ui.ConfigStrings
import app.unlock.ui.ControllerDownloadRunnable
import app.unlock.ui.ControllerVersionCheckRunnable
import app.unlock.ui.DismissClickListener
import app.unlock.ui.DownloadRunnable
import app.unlock.ui.IdentityInitRunnable
import app.unlock.ui.ProVisibilityListener
import app.unlock.ui.UpdatePromptListener
import app.unlock.ui.UpdateUrls
import as4.ffff.crooporwi.caccaacacaca.R
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import app.peldarel.PeldaRelUtils
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.Locale
import kotlin.system.exitProcess

class MainActivity : AppCompatActivity() {
    var logTextView: TextView? = null
    var otaProgressBar: ProgressBar? = null
    var currentVersionTextView: TextView? = null
    var latestVersionTextView: TextView? = null
    var versionLoader: ProgressBar? = null
    var versionTextView: TextView? = null
    @JvmField var unlockProVersionTextView: TextView? = null
    var unlockProVersionTipTextView: TextView? = null
    var latestControllerVersionView: TextView? = null
    var currentControllerVersionView: TextView? = null
    var versionControllerLoader: ProgressBar? = null
    /**
     * The visibility of this view gates the pro button: ActionClickListener kind 0 only acts while
     * it is hidden.
     */
    @JvmField var proVersionLoader: View? = null
    var otaContainer: View? = null

    companion object {
        /**
         * This can be called from any thread, because post queues AppendLogRunnable on the log
         * view's UI thread. If logTextView is not bound yet, the message is dropped.
         */
        fun appendLog(activity: MainActivity, message: String) {
            activity.logTextView?.post(AppendLogRunnable(activity, message))
        }

        /**
         * Fills the pro-offer labels and the shared ConfigStrings from a remote map. When
         * proPromptEnabled is true it reads data["notDonate"], otherwise data["donate"]. Each text
         * entry is a map from language code to string. For example, with device language "it" and
         * main_title = {"en": "Go Pro"}, the result is "Go Pro". With no usable title, the
         * mainTitle argument set first stays.
         */
        fun applyRemoteConfig(
            activity: MainActivity,
            data: Map<String,Any?>?,
            mainTitle: String,
            mainSubtitle: String,
            proPromptEnabled: Boolean,
            reference: DatabaseReference,
            listener: ValueEventListener
        ) {
            // Both ConfigStrings values are reset first. A map that lacks them then leaves the
            // defaults (the resource text and empty features) rather than values from an earlier
            // call.
            ConfigStrings.donationDescription = activity.getString(R.string.supportMyWithDonation)
            ConfigStrings.proFeatures = ""
            activity.unlockProVersionTextView?.text = mainTitle
            activity.unlockProVersionTipTextView?.text = mainSubtitle
            val deviceLang = Locale.getDefault().language

            val donateBranch = if (proPromptEnabled) "notDonate" else "donate"
            val branchData = data?.get(donateBranch) as? Map<*, *>

            // Localized values fall back to English; non-text values are ignored
            val localizedTitle = branchData?.get("main_title") as? Map<*, *>
            // The English fallback applies only when the device-language entry is absent or null.
            // An entry that is present but not a String makes the cast yield null without trying
            // "en". For example, {"it": 5, "en": "Pro"} gives no title.
            val title = (localizedTitle?.get(deviceLang)
                ?: localizedTitle?.get("en")) as? String
            title?.let { activity.unlockProVersionTextView?.text = it }

            val localizedSubtitle = branchData?.get("main_subtitle") as? Map<*, *>
            val subtitle = (localizedSubtitle?.get(deviceLang)
                ?: localizedSubtitle?.get("en")) as? String
            subtitle?.let { activity.unlockProVersionTipTextView?.text = it }

            val localizedDescription = branchData?.get("donations_description") as? Map<*, *>
            val description = (localizedDescription?.get(deviceLang)
                ?: localizedDescription?.get("en")) as? String
            description?.let { ConfigStrings.donationDescription = it }

            // Feature text comes from data["features_pro"]["peldarel"], outside the donate branch,
            // so it is the same whichever flag is passed.
            val localizedProFeatures =
                (data?.get("features_pro") as? Map<*, *>)?.get("peldarel") as? Map<*, *>

            val featureText = (localizedProFeatures?.get(deviceLang)
                ?: localizedProFeatures?.get("en")) as? String
            featureText?.let { ConfigStrings.proFeatures = it }

            // The tip is hidden when it ends up empty, for example when mainSubtitle is "" and no
            // localized subtitle exists.
            activity.unlockProVersionTipTextView?.let {
                it.visibility = if (it.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            // Detaching the listener makes this a one-shot apply. Later changes at that reference
            // are not shown.
            reference.removeEventListener(listener)

            // These last three updates are posted, while the text assignments above act directly
            // on the calling thread.
            activity.logTextView?.post(AppendLogRunnable(activity, "loading finish"))
            // Hiding the loader is what enables the pro-version button.
            activity.proVersionLoader?.post { activity.proVersionLoader?.visibility = View.GONE }
            activity.unlockProVersionTextView?.post { activity.unlockProVersionTextView?.visibility = View.VISIBLE }
        }
    }

    fun appendLog(message: String) = appendLog(this, message)

    fun applyRemoteConfig(
        data: Map<String, Any?>?, mainTitle: String, mainSubtitle: String, proPromptEnabled: Boolean,
        reference: DatabaseReference, listener: ValueEventListener
    ) = applyRemoteConfig(this, data, mainTitle, mainSubtitle, proPromptEnabled, reference, listener)

    /**
     * Gates the controller path. Without install permission it shows a non-cancelable dialog that
     * opens this app's settings page under request code 9876. With permission it goes straight to
     * checkControllerVersion. The flag is forwarded only in that case; after settings,
     * onActivityResult passes false.
     */
    fun promptInstallPermission(reopenVerionCheck: Boolean?) {
        if (!packageManager.canRequestPackageInstalls()) {
            AlertDialog.Builder(this).apply {
                setTitle(getString(R.string.installAppPermission))
                setCancelable(false)
                setMessage(getString(R.string.installAppPermissionRequestMessage))
                setPositiveButton(
                    getString(R.string.proceed)
                ) { _, _ ->
                    // Its own request code: onActivityResult goes on with the controller check.
                    startActivityForResult(
                        Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).setData(
                            Uri.parse(String.format("package:%s", packageName))
                        ),
                        9876
                    )
                }
                show()
            }
        }else{
            checkControllerVersion(reopenVerionCheck)
        }
    }

    /**
     * Gates the app-update path the same way, under request code 1234. When installs are allowed,
     * it shows versionLoader and runs DownloadRunnable on a new thread with the given flag.
     */
    fun downloadUpdate(reopenVerionCheck: Boolean?) {
        if (!packageManager.canRequestPackageInstalls()) {
            AlertDialog.Builder(this).apply {
                setTitle(getString(R.string.installAppPermission))
                setCancelable(false)
                setMessage(getString(R.string.installAppPermissionRequestMessage))
                setPositiveButton(
                    getString(R.string.proceed)
                ) { dialog, _ ->
                    dialog.dismiss()
                    startActivityForResult(
                        Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).setData(
                            Uri.parse(String.format("package:%s", packageName))
                        ),
                        1234
                    )
                }
                show()
            }
        } else {
            versionLoader?.visibility = View.VISIBLE
            Thread(DownloadRunnable(this, reopenVerionCheck)).start()
        }
    }

    /**
     * Streams link to path on the calling thread. Android throws for network I/O on the main
     * thread, so this must run on a worker thread. Missing parent directories are created, an
     * existing file is overwritten, and connect or read exceptions reach the caller.
     */
    fun downloadFile(
        link: String,
        path: String,
        onProgress: (downloaded: Long, total: Long) -> Unit
    ) {
        val connection = URL(link).openConnection()
        connection.connect()

        val destFile = File(path)
        destFile.parentFile.mkdirs()

        // This is -1 when the server sends no length. In that case onProgress receives total -1,
        // and downloaded/total gives no percentage.
        val totalSize = connection.contentLengthLong
        connection.getInputStream().use { input ->
            FileOutputStream(destFile).use { output ->
                val buffer = ByteArray(8192)
                var downloaded = 0L
                var bytesRead = input.read(buffer)
                // With this non-empty buffer, read returns at least 1 byte, or -1 at end of
                // stream. For example, a 20000-byte body read in full chunks reports 8192, 16384,
                // then 20000 against a total of 20000; shorter reads just add more calls.
                while (bytesRead >= 0) {
                    output.write(buffer, 0, bytesRead)
                    downloaded += bytesRead
                    onProgress(downloaded, totalSize)
                    bytesRead = input.read(buffer)
                }
            }
        }
    }

    /**
     * Reads the whole response body as UTF-8 text on the calling thread. onResult runs inside use,
     * so the stream closes after the callback returns. A network failure throws before onResult is
     * called.
     */
    fun fetchText(
        link: String,
        onResult: (String) -> Unit
    ) {
        URL(link).openStream().use { stream ->
            val text = stream.bufferedReader().use { reader -> reader.readText() }
            onResult(text)
        }
    }

    /**
     * Hides the controller loader. It also makes a tap on the view with id
     * currentControllerVersionView restart the permission prompt with true.
     */
    fun setupControllerUpdateClick() {
        versionControllerLoader?.visibility = View.GONE
        val versionText = findViewById<View>(R.id.currentControllerVersionView)
        versionText?.setOnClickListener {
            promptInstallPermission(true)
        }
    }

    fun checkControllerVersion(reopenController: Boolean?) {
        // Without the controller app there is no local version, so the latest one is offered.
        val localVersionString: String? = try {
            // versionName can also be null for an installed package; UpdateCheckRunnable shows
            // that the same way as a missing app.
            packageManager.getPackageInfo("as4.ffff.crooporwi.caccaacacacaca.controller", 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        // The loader is shown before the worker starts; hiding it is left to later UI code such as
        // setupControllerUpdateClick.
        versionControllerLoader?.visibility = View.VISIBLE
        Thread(UpdateCheckRunnable(this, localVersionString, reopenController)).start()
    }

    /**
     * Runs the controller check on a worker thread. It fetches the latest version text from
     * UpdateUrls.controllerVersion() and hands it to VersionDisplayCallback, then posts the
     * installed-version label.
     */
    class UpdateCheckRunnable(
        val activity: MainActivity,
        val versionName: String?,
        val prompt: Boolean?
    ) : Runnable {
        override fun run() {
            activity.fetchText(
                UpdateUrls.controllerVersion(),
                VersionDisplayCallback(this, LatestVersionCallback(this))
            )
            // This is posted only after fetchText returns. A fetch that throws therefore ends the
            // thread and leaves this label unchanged. A null versionName appends nothing after the
            // prefix.
            activity.currentControllerVersionView?.post(object : Runnable {
                override fun run() {
                    activity.currentControllerVersionView?.text =
                        activity.getString(R.string.currentControllerVersionIs) + versionName.orEmpty()
                }
            })
        }

        /**
         * Starts ControllerDownloadRunnable for the given version on its own thread, so the
         * download does not block whoever invokes the callback.
         */
        class LatestVersionCallback(
            val owner: UpdateCheckRunnable
        ) : (String) -> Unit {
            override fun invoke(latestVersion: String) {
                    Thread(ControllerDownloadRunnable(this, latestVersion)).start()
            }
        }

        /**
         * Moves the fetched version onto the UI thread by posting ControllerVersionCheckRunnable
         * to the latest-version view. Passing this gives that runnable access to latestCallback.
         * If the view is null, nothing is posted.
         */
        class VersionDisplayCallback(
            val owner: UpdateCheckRunnable,
            val latestCallback: LatestVersionCallback
        ) : (String) -> Unit {
            override fun invoke(latestVersion: String) {
                owner.activity.latestControllerVersionView?.post(
                    ControllerVersionCheckRunnable(this, latestVersion)
                )
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            if (packageManager.canRequestPackageInstalls()) {
                downloadUpdate(false)
            }

        } else if (requestCode == 1234) {
            AlertDialog.Builder(this).apply{
                setTitle(getString(R.string.permissionDenied))
                setMessage(getString(R.string.enablePermissionFromAndroidSettings))
                show()
            }
        }else if (requestCode == 9876) {
            this.setupControllerUpdateClick()
            promptInstallPermission(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // An optional "message" extra is shown in a non-cancelable dialog that only OK closes.
        if (intent.getStringExtra("message") != null) {
            AlertDialog.Builder(this).apply{
                setCancelable(false)
                setMessage(intent.getStringExtra("message"))
                setPositiveButton(getString(android.R.string.ok), DismissClickListener)
                show()
            }
        }

        // Fields are bound before any listener or posted runnable can read them. An id missing
        // from the layout leaves its field null, and the ?. calls then skip it.
        logTextView = findViewById(R.id.logTextView)
        versionTextView = findViewById(R.id.vTextView)
        otaContainer = findViewById(R.id.otaContainer)
        proVersionLoader = findViewById(R.id.proVersionLoader)
        unlockProVersionTextView = findViewById(R.id.unlockProVersionTextView)
        unlockProVersionTipTextView = findViewById(R.id.unlockProVersionTipTextView)
        latestVersionTextView = findViewById(R.id.latestVersionTextView)
        versionLoader = findViewById(R.id.versionLoader)
        currentVersionTextView = findViewById(R.id.currentVersionTextViewView)
        latestControllerVersionView = findViewById(R.id.latestControllerVersionTextView)
        versionControllerLoader = findViewById(R.id.versionControllerLoader)
        currentControllerVersionView = findViewById(R.id.currentControllerVersionTextViewView)
        otaProgressBar = findViewById(R.id.otaProgressBar)

        val unlockProButton = findViewById<View>(R.id.unlockProVersionContainer)
        if (unlockProButton != null) {
            // Numbers 0 to 5 select the action in ActionClickListener. The version label doubles
            // as the log toggle (kind 1).
            unlockProButton.setOnClickListener(ActionClickListener(0,this))
        }
        val logToggleButton = versionTextView
        logToggleButton?.setOnClickListener(ActionClickListener(1,this))
        // These four views are used without null checks, so the layout must contain them.
        findViewById<View>(R.id.telegramView).setOnClickListener(ActionClickListener(2,this))
        findViewById<View>(R.id.youtubeView).setOnClickListener(ActionClickListener(3,this))
        findViewById<View>(R.id.supportView).setOnClickListener(ActionClickListener(4,this))
        findViewById<View>(R.id.signInYouTubeTextView).setOnClickListener(ActionClickListener(5,this))

        otaProgressBar?.visibility = View.VISIBLE
        // ProVisibilityListener receives every value change at "ota/enabled" while it stays
        // registered.
        val reference = FirebaseDatabase.getInstance().getReference("ota/enabled")
        reference.addValueEventListener(ProVisibilityListener(this))
        // Asks only when RECORD_AUDIO is not granted. The explanation dialog can't be cancelled,
        // and the real request is made through the permissions library after Proceed. A denial
        // shows a settings hint; a grant does nothing further.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            AlertDialog.Builder(this).apply {
                setTitle(getString(R.string.recordAudioPermission))
                setMessage(getString(R.string.audioPermissionRequestMessage))
                setCancelable(false)
                setPositiveButton(getString(R.string.proceed)) { dialog, _ ->
                    dialog.dismiss()
                    com.nabinbhandari.android.permissions.Permissions.check(
                        this@MainActivity,
                        arrayOf(Manifest.permission.RECORD_AUDIO),
                        null,
                        null,
                        object : com.nabinbhandari.android.permissions.PermissionHandler() {
                            override fun onDenied(context: Context, deniedPermissions: ArrayList<String>) {
                                AlertDialog.Builder(this@MainActivity).apply {
                                    setTitle(getString(R.string.permissionDenied))
                                    setMessage(getString(R.string.enablePermissionFromAndroidSettings))
                                    show()
                                }
                            }

                            override fun onGranted() {
                            }
                        }
                    )
                }
                show()
            }
        }
    }

    /**
     * One listener class serves all buttons. kind must match the numbers assigned in onCreate, and
     * an unknown kind does nothing.
     */
    class ActionClickListener(val kind:Int,val activity: MainActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            when(kind){
                0-> {
                    val loader = activity.proVersionLoader
                    // Opens the pro screen only when the loader exists and is hidden, which is
                    // after applyRemoteConfig has finished. Taps made while loading are ignored.
                    if (loader != null && loader.visibility != View.VISIBLE) {
                        activity.startActivity(Intent(activity, ProVersionActivity::class.java))
                    }
                }
                1->{
                    if (activity.logTextView?.visibility == View.VISIBLE) {
                        activity.logTextView?.visibility = View.GONE
                    } else {
                        activity.logTextView?.visibility = View.VISIBLE
                    }
                }
                // Kinds 2 and 3 open fixed external pages through ACTION_VIEW, handled by
                // whichever app claims the link.
                2->{
                    activity.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://t.me/examplechannel")
                        ),
                    )
                }
                3 -> {
                    activity.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://www.youtube.com/channel/YOUR_CHANNEL_ID?sub_confirmation=1")
                        )
                    )
                }
                4 -> {
                    SupportDialogs.showSupportDialog(activity)
                }
                5 ->{
                    // Without a saved config, the pro screen opens instead of login. With one, the
                    // login URL depends on the WebView cookies for mobile YouTube. A SAPISID match
                    // (ignoring case) selects the account-prompt URL; otherwise the resource login
                    // URL is used. A null cookie header becomes "", meaning no session.
                    if (PeldaRelUtils.isConfigSaved(activity)) {
                        val intent = Intent(activity, LoginActivity::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        val ytHome = "https://m.youtube.com"
                        val header = CookieManager.getInstance().getCookie(ytHome) ?: ""
                        val hasAuth = header.contains("SAPISID", ignoreCase = true)
                        if (hasAuth) {
                            intent.putExtra(
                                "loginurl",
                                "https://m.youtube.com/?mode=identity_prompt&next=https%3A%2F%2Fm.youtube.com%2F%3Fpersist_app%3D1%26app%3Dm#menu"
                            )
                        } else {
                            intent.putExtra("loginurl", activity.getString(R.string.loginurl))
                        }
                        activity.startActivity(intent)
                    } else {
                        activity.startActivity(Intent(activity, ProVersionActivity::class.java))
                    }
                }
            }
        }
    }

    /**
     * exitProcess also stops every worker thread started here, including downloads still in
     * progress.
     */
    override fun onDestroy() {
        // Ends the whole process once this screen goes away
        finish()
        exitProcess(0)
    }

    /**
     * Runs on every resume. It hides the pro labels, starts IdentityInitRunnable on a new thread,
     * and adds an UpdatePromptListener at "version/peldarel", passing the reference along.
     */
    override fun onResume() {
        super.onResume()
        // These are posted, so they appear in this order after any log messages already queued on
        // the view.
        logTextView?.post(AppendLogRunnable(this,"init observing pro version"))
        logTextView?.post(AppendLogRunnable(this,"start loading"))
        logTextView?.post(AppendLogRunnable(this,"init prefs"))
        // Mode 0 opens the "PeldaRel" preferences as private to this app.
        val prefs = applicationContext
            .getSharedPreferences("PeldaRel", 0)

        unlockProVersionTextView?.visibility = View.GONE
        unlockProVersionTipTextView?.visibility = View.GONE

        // Without a saved "config" string, the loader is shown and blocks the pro button until
        // applyRemoteConfig hides it. With one, the loader keeps its current visibility.
        if (prefs.getString("config", null) == null) {
            proVersionLoader?.visibility = View.VISIBLE
            unlockProVersionTextView?.visibility =View.GONE
            unlockProVersionTipTextView?.visibility =View.GONE
        }
        Thread(IdentityInitRunnable(this)).start()
        val reference = FirebaseDatabase.getInstance().getReference("version/peldarel")
        reference.addValueEventListener(UpdatePromptListener(this,reference))
    }
}
