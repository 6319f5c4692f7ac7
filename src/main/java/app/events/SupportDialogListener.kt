/*
 * Checks the support description and, once it is long enough, sends it as an e-mail through a
 * share chooser. It runs as the dialog's show listener and takes over the positive button's
 * clicks, so the dialog stays open until the trimmed text is over 20 characters. It then closes
 * the dialog, builds a subject and a header block from the ID, app version, config flag, holder
 * value and OS release, and appends the user's text.
 */
package app.events

import android.app.Activity
import android.content.DialogInterface
import android.os.Build
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ShareCompat
import as4.ffff.crooporwi.caccaacacaca.R
import kotlin.jvm.internal.Ref

class SupportDialogListener(
    val dialog: AlertDialog,
    val input: EditText,
    val activity: Activity,
    val proId: String,
    val hasConfig: Boolean,
    val versionInfo: Ref.ObjectRef<String>
) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        // The button can only be fetched once the dialog is shown, which is why this setup runs in
        // onShow.
        val positiveButton: Button? = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        positiveButton?.setOnClickListener {
            val text = input.getText().toString()
            val trimmedText = text.trim()
            // The description must be longer than 20 characters before the e-mail is prepared
            if (trimmedText.length <= 20) {
                // For example, "  too short  " trims to 9 characters, so the click does nothing
                // and the dialog stays up.
                return@setOnClickListener
            }

            dialog.dismiss()

            val builder = ShareCompat.IntentBuilder.from(activity)
            // This MIME type limits the chooser to apps that handle e-mail messages.
            builder.setType("message/rfc822")
            builder.addEmailTo(activity.getString(R.string.email))
            builder.setSubject(
                "Support: " + activity.getString(R.string.app_name)
                        + " v." + activity.getString(R.string.app_version)
                        + " " + proId
            )

            val msg = StringBuilder("##########\n")
            msg.append("ID: ").append(proId).append("\n")
            msg.append("Version: ").append(activity.getString(R.string.app_version)).append("\n")
            msg.append("AKA Version: ").append(hasConfig).append("\n")
            // The holder is read at tap time, so this is the value the caller last stored in it.
            msg.append("AA Version: ").append(versionInfo.element).append("\n")
            msg.append("Android Version: ").append(Build.VERSION.RELEASE).append("\n")
            msg.append("##########").append("\n\n\n")
            // The untrimmed text is appended here, so leading and trailing blanks are kept.
            msg.append(input.getText().toString()).append("\n\n")

            builder.setText(msg.toString())
            builder.setChooserTitle(activity.getString(R.string.app_name) + " Support")
            builder.startChooser()
        }
    }
}
