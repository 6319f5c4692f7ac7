/*
 * Plays the previous item through the owner's playPrevious on each click; the clicked view is
 * ignored.
 */
package app.car.player;

import android.view.View;

public final class PrimaryActionClickListener implements View.OnClickListener {
    public final CarPlayerFragment owner;

    @Override
    public final void onClick(View view) {
        this.owner.playPrevious();
    }

    public PrimaryActionClickListener(CarPlayerFragment owner) {
        this.owner = owner;
    }
}
