/*
 * Dialog button click listener whose action is fixed by the id passed at construction; the shared
 * NOOP and DISMISS instances cover both accepted ids.
 */
package app.events;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public static final DialogButtonListener NOOP = new DialogButtonListener(0);
    public static final DialogButtonListener DISMISS = new DialogButtonListener(1);
    public final int id;

    // Id 0 does nothing, id 1 dismisses the dialog.
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (id != 0) {
            if (id != 1) {
                // Any other id reaches this line, and throwing null raises a NullPointerException.
                throw null;
            }
            dialogInterface.dismiss();
        }
    }

    public DialogButtonListener(int i) {
        this.id = i;
    }
}
