/*
 * Collapses the player's bottom sheet on click when the sheet exists and the class-wide
 * initialized flag is set; otherwise it fades the player controls in instead.
 */
package app.car.player;

import android.view.View;

import app.sheet.BottomSheetView;

public final class BottomSheetToggleClickListener implements View.OnClickListener {
    public final CarPlayerFragment owner;

    @Override
    public final void onClick(View view) {
        CarPlayerFragment player = this.owner;
        BottomSheetView bottomSheet = player.bottomSheet;
        if (bottomSheet == null || !BottomSheetView.initialized) {
            player.fadeInControls(true);
        } else {
            bottomSheet.collapse();
        }
    }

    public BottomSheetToggleClickListener(CarPlayerFragment owner) {
        this.owner = owner;
    }
}
