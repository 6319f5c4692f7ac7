/*
 * Closes the car player through the owner's closeCarPlayer on any click; the clicked view is
 * ignored.
 */
package app.car.player;

import android.view.View;

public final class SecondaryActionClickListener implements View.OnClickListener {
    public final CarPlayerFragment owner;

    @Override
    public final void onClick(View view) {
        this.owner.closeCarPlayer();
    }

    public SecondaryActionClickListener(CarPlayerFragment owner) {
        this.owner = owner;
    }
}
