/*
 * Drives the pro-code entry dialog. Once the dialog is shown, its positive and negative buttons
 * each get a ProCodeClickListener that holds this object as owner. The positive handler first
 * compares the typed text against known prefixes, ignoring case; on a match it shows the other-app
 * warning and closes the dialog. Any other non-blank text has the characters Firebase keys forbid
 * stripped and is looked up under pro/<code>. ProCodeListener handles that result while the
 * loading view is visible.
 */
package app.unlock.ui

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import as4.ffff.crooporwi.caccaacacaca.R

import com.google.firebase.database.FirebaseDatabase

import it.lorvelin.aav.mobile.ProVersionActivity

class ProCodeDialogListener(
    val activity: ProVersionActivity, val dialog: AlertDialog?, val input: EditText
) : DialogInterface.OnShowListener {

    /**
     * mode selects the action: 0 is the positive button and 1 the negative. owner must be a
     * ProCodeDialogListener, or the cast throws.
     */
    class ProCodeClickListener(val mode: Int, val owner: Any) : View.OnClickListener{

        override fun onClick(view: View) {
            when(mode) {
                0 -> {
                    // Prefixes are tried from top to bottom and the first match wins. Text
                    // starting with CC-CA10- does not match CC-CA1-, because the character after
                    // CC-CA1 is 0, not a hyphen.
                    if((owner as ProCodeDialogListener).input.text.toString().startsWith(
                            "CC-CA1-",true)){
                        owner.activity.showOtherAppWarning("Custom App 1")
                        owner.dialog?.dismiss()
                    } else if((owner as ProCodeDialogListener).input.text.toString().startsWith(
                            "CC-CA2-",true)){
                        owner.activity.showOtherAppWarning("Custom App 2")
                        owner.dialog?.dismiss()
                    } else if((owner as ProCodeDialogListener).input.text.toString().startsWith(
                            "CC-CA3-",true)){
                        owner.activity.showOtherAppWarning("Custom App 3")
                        owner.dialog?.dismiss()
                    } else if((owner as ProCodeDialogListener).input.text.toString().startsWith(
                            "CC-CA4-",true)){
                        owner.activity.showOtherAppWarning("Custom App 4")
                        owner.dialog?.dismiss()
                    } else if((owner as ProCodeDialogListener).input.text.toString().startsWith(
                            "CC-CA5-",true)){
                        owner.activity.showOtherAppWarning("Custom App 5")
                        owner.dialog?.dismiss()
                    } else if((owner as ProCodeDialogListener).input.text.toString().startsWith(
                            "CC-CA6-",true)){
                        owner.activity.showOtherAppWarning("Custom App 6")
                        owner.dialog?.dismiss()
                    } else if((owner as ProCodeDialogListener).input.text.toString().startsWith(
                            "CC-CA7-",true)){
                        owner.activity.showOtherAppWarning("Custom App 7")
                        owner.dialog?.dismiss()
                    } else if((owner as ProCodeDialogListener).input.text.toString().startsWith(
                            "CC-CA8-",true)){
                        owner.activity.showOtherAppWarning("Custom App 8")
                        owner.dialog?.dismiss()
                    } else if((owner as ProCodeDialogListener).input.text.toString().startsWith(
                            "CC-CA9-",true)){
                        owner.activity.showOtherAppWarning("Custom App 9")
                        owner.dialog?.dismiss()
                    } else if((owner as ProCodeDialogListener).input.text.toString().startsWith(
                            "CC-CA10-",true)){
                        owner.activity.showOtherAppWarning("Custom App 10")
                        owner.dialog?.dismiss()
                    }  else if((owner as ProCodeDialogListener).input.text.toString().startsWith(
                            "LL-LVP-",true)){
                        owner.activity.showOtherAppWarning("Local Video Player")
                        owner.dialog?.dismiss()
                    } else if((owner as ProCodeDialogListener).input.text.toString().startsWith(
                            "ZZ-IPTV",true)){
                        owner.activity.showOtherAppWarning("IPcarTV")
                        owner.dialog?.dismiss()
                    } else {
                        // Blank or whitespace-only input does nothing, and the dialog stays open
                        // for another try.
                        if ((owner as ProCodeDialogListener).input.text.toString().trim()
                                .isNotEmpty()
                        ) {
                            // Strip characters that are not allowed in database paths
                            var code = owner.input.text.toString()
                            code = code.replace(".", "")
                            code = code.replace("$", "")
                            code = code.replace("#", "")
                            code = code.replace("[", "")
                            code = code.replace("]", "")
                            code = code.replace("/", "")
                            // Input made only of stripped characters, such as ..., ends up empty:
                            // no lookup is made, but the dialog still closes. Leading and trailing
                            // spaces are not trimmed, so they stay in the path.
                            if (code.isNotEmpty()) {
                                val loadingView = owner.activity.findViewById<View>(R.id.loadingView)
                                loadingView.visibility = View.VISIBLE
                                val ref = FirebaseDatabase.getInstance().getReference("pro/${code}")
                                ref.addValueEventListener(
                                    ProCodeListener(owner.activity, ref, loadingView)
                                )
                            }
                            owner.dialog?.dismiss()
                        }
                    }
                }
                1 -> {
                    (owner as ProCodeDialogListener).dialog?.dismiss()
                }
            }
        }

    }

    /**
     * getButton returns null until the dialog has been shown, so this runs in onShow. Replacing
     * the default button handlers, which would dismiss the dialog on any press, lets the positive
     * button keep the dialog open when the input is blank.
     */
    override fun onShow(di: DialogInterface?) {
        val button: Button? = dialog?.getButton(AlertDialog.BUTTON_POSITIVE)
        button?.setOnClickListener(ProCodeClickListener(0, this))
        val buttonNeutral: Button? = dialog?.getButton(AlertDialog.BUTTON_NEGATIVE)
        buttonNeutral?.setOnClickListener(ProCodeClickListener(1, this))
    }
}
