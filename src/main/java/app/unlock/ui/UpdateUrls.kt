/*
 * Builds the four update URLs. When the property is set, one trailing slash run is stripped and
 * the path is appended: a base ending in "/" with appApk("2.1") gives "<base>/peldarel/2.1.apk".
 * When the property is unset, each method returns its own fixed link.
 */
package app.unlock.ui

/**
 * Where the update checks and downloads go. The system property "peldarel.updateBaseUrl" points
 * them at another server.
 */
object UpdateUrls {
    /**
     * A getter, so the property is read again on every call and can change at runtime.
     */
    private val base: String?
        get() = System.getProperty("peldarel.updateBaseUrl")?.trimEnd('/')

    fun appVersion(): String = base?.let { "$it/peldarel/version.txt" }
        ?: "https://onedrive.live.com/download?cid=YOUR_CID&resid=YOUR_APP_VERSION_RESID&authkey=YOUR_AUTHKEY"

    fun appApk(version: String): String = base?.let { "$it/peldarel/$version.apk" }
        ?: "https://onedrive.live.com/download?cid=YOUR_CID&resid=YOUR_APP_APK_RESID&authkey=YOUR_AUTHKEY"

    fun controllerVersion(): String = base?.let { "$it/controller/version.txt" }
        ?: "https://onedrive.live.com/download?cid=YOUR_CID&resid=YOUR_RESID&authkey=YOUR_AUTHKEY"

    fun controllerApk(version: String): String = base?.let { "$it/controller/$version.apk" }
        ?: "https://onedrive.live.com/download?cid=YOUR_CID&resid=YOUR_CONTROLLER_APK_RESID&authkey=YOUR_AUTHKEY"
}
