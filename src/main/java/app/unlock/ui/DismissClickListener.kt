/*
 * A shared, stateless dialog button handler that only dismisses the dialog it is attached to.
 */
package app.unlock.ui

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
