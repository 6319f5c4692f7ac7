package app.sheet;

import android.view.View;

/** Hides the content of the card view. */
public final class HideContentRunnable implements Runnable {

    public final BottomSheetView owner;

    public HideContentRunnable(BottomSheetView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // GONE, unlike INVISIBLE, also frees the content's space in the layout.
        owner.content.setVisibility(View.GONE);
    }
}
