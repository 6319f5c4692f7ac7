/*
 * Receives text shared from another app and sorts it as a YouTube short link, playlist, video,
 * channel or channel subpage URL. It passes the result on through MessageBus.instance.broadcast
 * and then closes. The stored NO_TOUCH flag picks between sending the shared text mostly as is and
 * rewriting it to a youtube.com/tv#/ address. Anything unrecognised gets a blocking dialog that
 * closes the screen when dismissed. When ensureConfig returns false, the ProVersionActivity screen
 * is opened instead.
 */
package it.lorvelin.aav.mobile

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.events.MessageBus
import as4.ffff.crooporwi.caccaacacaca.R
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.peldarel.PeldaRelUtils.ensureConfig
import app.peldarel.PeldaRelUtils.hasPlaylistUiParam
import app.peldarel.PeldaRelUtils.hasValidVideoId
import app.peldarel.PeldaRelUtils.isChannelSubpageUrl
import app.peldarel.PeldaRelUtils.isChannelUrl
import app.peldarel.PeldaRelUtils.isPlaylistUrl
import app.peldarel.PeldaRelUtils.isVideoInPlaylist
import app.peldarel.PeldaRelUtils.isVideoUrl

class ShareFromYouTubeAppActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_share_from_you_tube_app)

        val sp = getSharedPreferences("PeldaRel", Context.MODE_PRIVATE)


        val noTouch = sp.getBoolean("NO_TOUCH", false)


        val txt = intent?.getExtras()?.getString(Intent.EXTRA_TEXT)
        // A missing extra is parsed as an empty string, so the checks below still receive a
        // non-null Uri.
        val uri = Uri.parse(txt.orEmpty())
        if (ensureConfig(this)) {
            if (uri.toString().contains("youtu.be")) {

                if ( !noTouch ) {
                    MessageBus.instance.broadcast(
                            txt + "?v=" + (txt?.split("/")?.lastOrNull() ?: ""))
                } else {
                    MessageBus.instance.broadcast(
                            "https://www.youtube.com/tv#/watch?v=" + (txt?.split("/")?.lastOrNull() ?: ""))
                }
                finish()
            } else if (isPlaylistUrl(uri)) {
                if ( !noTouch ) {
                    MessageBus.instance.broadcast(txt)
                } else {
                    MessageBus.instance.broadcast(txt?.replace("youtube.com/", "youtube.com/tv#/"))
                }
                finish()
            } else if (isVideoInPlaylist(uri)) {
                if ( !noTouch ) {
                    MessageBus.instance.broadcast(txt)
                } else {
                    MessageBus.instance.broadcast(txt?.replace("youtube.com/", "youtube.com/tv#/"))
                }
                finish()
            }
            else if (hasPlaylistUiParam(uri)) {
                if ( !noTouch ) {
                    MessageBus.instance.broadcast(txt)
                } else {
                    MessageBus.instance.broadcast(txt?.replace("youtube.com/", "youtube.com/tv#/"))
                }
                finish()
            } else if (isVideoUrl(uri)) {
                if ( !noTouch ) {
                    MessageBus.instance.broadcast(txt)
                } else {
                    MessageBus.instance.broadcast(txt?.replace("youtube.com/", "youtube.com/tv#/"))
                }
                finish()
            } else if (hasValidVideoId(uri)) {

                if ( !noTouch ) {
                    MessageBus.instance.broadcast(txt)
                } else {
                    MessageBus.instance.broadcast(txt?.replace("youtube.com/", "youtube.com/tv#/"))
                }

                finish()
            } else if (isChannelUrl(uri)) {

                if ( !noTouch ) {
                    MessageBus.instance.broadcast(txt)
                } else {
                    MessageBus.instance.broadcast(
                            "https://www.youtube.com/tv#/browse?c=" + (txt?.split("/")?.lastOrNull()))
                }

                finish()
            } else if (isChannelSubpageUrl(uri)) {

                // Both settings broadcast the shared text unchanged.
                if ( !noTouch ) {
                    MessageBus.instance.broadcast(txt)
                } else {
                    MessageBus.instance.broadcast(txt)
                }
                finish()
            } else {
                AlertDialog.Builder(this).apply {
                    // Not cancelable, so the user must press OK; the dismiss that follows runs the
                    // listener set below, which finishes the activity.
                    setCancelable(false)
                    setMessage(R.string.noYTVideo)
                    setPositiveButton(android.R.string.ok, DismissListener)
                    setOnDismissListener { finish() }
                    show()
                }
            }
        } else
        // Otherwise show the pro version screen
            startActivity(Intent(this, ProVersionActivity::class.java))
    }


    /**
     * One shared stateless listener that only dismisses the dialog; the dialog's own dismiss
     * listener does any further work.
     */
    object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
