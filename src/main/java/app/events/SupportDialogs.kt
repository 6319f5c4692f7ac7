/*
 * Gathers diagnostic values and shows a dialog that cannot be cancelled and asks the user to
 * describe a problem. The ID and the config flag come from one private preferences file. The
 * version string is read from an installed package and falls back to "N/A". All of these go to
 * SupportDialogListener, together with the dialog and its input field, and that listener handles
 * Send once the dialog is shown.
 */
package app.events

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import as4.ffff.crooporwi.caccaacacaca.R
import kotlin.jvm.internal.Ref

object SupportDialogs {

    fun showSupportDialog(activity: Activity) {
        val pm = activity.packageManager

        val proId =
            activity.getSharedPreferences("PeldaRel", Context.MODE_PRIVATE).getString("proId", "N/A") ?: "N/A"
        // True only when the "config" key holds a non-null string.
        val hasConfig = activity.getSharedPreferences("PeldaRel", Context.MODE_PRIVATE)
                .getString("config", null) != null

        val versionInfo = Ref.ObjectRef<String>()
        versionInfo.element = "N/A"

        // Android Auto version, kept as "N/A" when it is not installed
        try {
            val info = pm.getPackageInfo("com.google.android.projection.gearhead", 0)
            // If versionName is null, this assignment to a non-null String throws. The catch below
            // swallows the exception, so the holder keeps "N/A".
            val versionName: String = info.versionName
            versionInfo.element = versionName
        } catch (ignored: Exception) {
        }

        val input = EditText(activity)
        input.requestFocus()
        input.setLines(0)
        input.maxLines = Int.MAX_VALUE
        input.setSingleLine(false)

        val keyboard = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        keyboard.showSoftInput(input, InputMethodManager.SHOW_FORCED)
        input.hint = activity.getString(R.string.descriviIlProblema)

        val builder = AlertDialog.Builder(activity)
        builder.setTitle(activity.getString(R.string.get_support))
        builder.setMessage(activity.getString(R.string.descriviIlProblemaDettagliatamente))
        builder.setView(input)
        builder.setCancelable(false)
        // This listener is replaced on show by the one SupportDialogListener installs. As a
        // result, Send does not close the dialog by itself.
        builder.setPositiveButton(
            activity.getString(R.string.send),
            DialogButtonListener.DISMISS
        )
        builder.setNegativeButton(android.R.string.cancel, DialogButtonListener.NOOP)

        val dialog = builder.create()
        dialog.setOnShowListener(
            SupportDialogListener(
                dialog, input, activity, proId, hasConfig, versionInfo
            )
        )

        dialog.show()
    }
}
