/*
 * Hosts a web donation page in an AdvancedWebView and reports its outcome to the caller. onCreate
 * shows an instruction dialog, wires the view to this activity as its listener and file-chooser
 * host, then loads the donation URL. onPageStarted checks each navigation for a success or cancel
 * page, returns RESULT_OK or RESULT_CANCELED with the tx query value, and finishes. Back presses
 * only show a warning, so the screen normally closes through those pages. onActivityResult passes
 * picked files to the page's pending upload callback.
 */
package it.lorvelin.aav.mobile

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import as4.ffff.crooporwi.caccaacacaca.R

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import im.delight.android.webview.AdvancedWebView

import java.lang.ref.WeakReference

class DonationActivity : AppCompatActivity(), AdvancedWebView.Listener {

    /**
     * Nullable so lifecycle callbacks can use safe calls; it is set in onCreate from the layout.
     */
    var webView: AdvancedWebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_donation)

        val builder  = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.don_t_close_this_screen_insert_data_then_continue_with_the_flow_at_then_end_of_flow_this_screen_will_be_close_automatically))
        builder.setPositiveButton(R.string.ok, DataEntryDismissListener.instance)
        builder.show()

        webView = findViewById<View>(R.id.webview) as AdvancedWebView
        // Held weakly so the view does not keep this activity reachable after it finishes.
        webView?.mActivity = WeakReference(this)
        webView?.mListener = this
        // onActivityResult compares requestCode against this value to recognise file chooser
        // results.
        webView?.mRequestCodeFilePicker = 51426
        webView?.setMixedContentAllowed(true)
        webView?.loadUrl(getString(R.string.paypalDonationUrl))
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    override fun onPause() {
        // The view is paused before the activity's own pause and resumed after super.onResume,
        // mirroring the lifecycle order.
        webView?.onPause()
        super.onPause()
    }
    override fun onDestroy() {
        // Each step is wrapped separately so a missing or non-ViewGroup parent, which makes the
        // cast throw, cannot stop destroy from running.
        webView?.let {w->
            try {
                (w.parent as ViewGroup).removeView(w)
            } catch (e: Exception) {}

            try {
                w.removeAllViews()
            } catch (e: Exception) {}

            w.destroy()
        }
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Hands the file chooser result over to the web view's pending upload callback
        webView?.let { webView ->
            if (requestCode == webView.mRequestCodeFilePicker) {
                // Only one pending callback is answered, preferring the single-Uri one, and it is
                // cleared afterwards so it is not called twice.
                if (resultCode == RESULT_OK) {
                    if (intent != null) {
                        val callbackPreLollipop = webView.mFileUploadCallbackFirst
                        val callbackPostLollipop = webView.mFileUploadCallbackSecond
                        if (callbackPreLollipop != null) {
                            callbackPreLollipop.onReceiveValue(intent.data)
                            webView.mFileUploadCallbackFirst = null
                        } else if (callbackPostLollipop != null) {
                            // A single data URI gives a one-element array; otherwise the clip
                            // items are collected. Any exception here yields null.
                            val result: Array<Uri?>? = try {
                                val dataString = intent.dataString
                                if (dataString != null) {
                                    arrayOf<Uri?>(Uri.parse(intent.dataString))
                                } else if (intent.clipData == null) {
                                    null
                                } else {
                                    val itemCount = intent.clipData!!.itemCount
                                    val intentResults = arrayOfNulls<Uri>(itemCount)

                                    var i = 0
                                    // If reading an item throws, the loop stops and later slots
                                    // stay null: with three items and item 1 failing, the result
                                    // is [uri0, null, null].
                                    while (i < itemCount) {
                                        try {
                                            intentResults[i] = intent.clipData!!.getItemAt(i).uri
                                        } catch (ignored: Exception) {
                                            break
                                        }
                                        i++
                                    }
                                    intentResults
                                }
                            } catch (ignored: Exception) {
                                null
                            }

                            callbackPostLollipop.onReceiveValue(result)
                            webView.mFileUploadCallbackSecond = null
                        }
                    }
                } else {
                    // Cancelled or failed picks answer whichever callback is pending with null,
                    // then clear it.
                    webView.mFileUploadCallbackFirst?.let { callbackPreLollipop ->
                        callbackPreLollipop.onReceiveValue(null)
                        webView.mFileUploadCallbackFirst = null
                    } ?: webView.mFileUploadCallbackSecond?.let { callbackPostLollipop ->
                        callbackPostLollipop.onReceiveValue(null)
                        webView.mFileUploadCallbackSecond = null
                    }
                }
            }
        }
    }

    /**
     * super is not called, so Back never closes the screen; OK only dismisses the warning.
     */
    override fun onBackPressed() {
        val builder  = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.dontClose))
        builder.setPositiveButton(R.string.ok, CloseWarningDismissListener.instance)
        builder.show()
    }

    override fun onPageFinished(url: String?) {
    }

    override fun onExternalPageRequest(url: String?) {
    }

    override fun onPageStarted(pageUrl: String?, favicon: Bitmap?) {
        val url = Uri.parse(pageUrl)

        // Matching is by substring of the full URL: for example
        // ...peldarel_pro_success.html?tx=123 finishes with RESULT_OK and the extra tx=123.
        if ((pageUrl ?: "").contains("peldarel_pro_success.html")) {
            val intent = Intent()
            // tx is added only when it is present on the success page.
            if (url.getQueryParameter("tx") != null) {
                intent.putExtra("tx", url.getQueryParameter("tx"))
            }
            this.setResult(RESULT_OK, intent)
            this.finish()
        } else if ((pageUrl ?: "").contains("peldarel_pro_cancel.html")) {
            val intent = Intent()
            // On cancel, tx is put without a check, so the extra may hold null.
            intent.putExtra("tx", url.getQueryParameter("tx"))
            this.setResult(RESULT_CANCELED, intent)
            this.finish()
        }
    }

    override fun onDownloadRequested(
        url: String?,
        suggestedFilename: String?,
        mimeType: String?,
        contentLength: Long,
        contentDisposition: String?,
        userAgent: String?
    ) {
    }

    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
    }

    /**
     * Shared stateless listeners; clicking OK only dismisses the dialog.
     */
    class DataEntryDismissListener : DialogInterface.OnClickListener {
        companion object {
            val instance = DataEntryDismissListener()
        }
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    class CloseWarningDismissListener : DialogInterface.OnClickListener {
        companion object {
            val instance = CloseWarningDismissListener()
        }
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
