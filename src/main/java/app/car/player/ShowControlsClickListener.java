/*
 * Advances to the next item through the owner's playNext on each click; the controls themselves
 * are not changed here.
 */
package app.car.player;

import android.view.View;

public final class ShowControlsClickListener implements View.OnClickListener {
    public final CarPlayerFragment owner;

    @Override
    public final void onClick(View view) {
        this.owner.playNext();
    }

    public ShowControlsClickListener(CarPlayerFragment owner) {
        this.owner = owner;
    }
}
