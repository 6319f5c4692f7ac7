package app.sheet;

import android.view.View;

/** A callback triggered as soon as the card of a {@link BottomSheetView} is clicked. */
public final class ContentClickListener implements View.OnClickListener {

    public final BottomSheetView owner;

    public ContentClickListener(BottomSheetView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Forwards every click on the card, ignoring which view was passed in.
        owner.onCardClick();
    }
}
