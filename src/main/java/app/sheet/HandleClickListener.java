package app.sheet;

import android.view.View;

/** A callback triggered as soon as the handle of a {@link BottomSheetView} is clicked. */
public final class HandleClickListener implements View.OnClickListener {

    public final BottomSheetView owner;

    public HandleClickListener(BottomSheetView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.onHandleClick();
    }
}
