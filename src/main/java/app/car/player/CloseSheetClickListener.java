/*
 * Collapses the owner's bottom sheet on any click, so the sheet must already be set when a click
 * arrives.
 */
package app.car.player;

import android.view.View;

public final class CloseSheetClickListener implements View.OnClickListener {
    public final CarPlayerFragment owner;

    @Override
    public final void onClick(View view) {
        this.owner.bottomSheet.collapse();
    }

    public CloseSheetClickListener(CarPlayerFragment owner) {
        this.owner = owner;
    }
}
