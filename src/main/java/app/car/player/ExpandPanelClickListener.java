/*
 * Shows the owner's playback controls on any click, passing true as the second argument so the
 * transition is animated.
 */
package app.car.player;

import android.view.View;

public final class ExpandPanelClickListener implements View.OnClickListener {
    public final CarPlayerFragment owner;

    @Override
    public final void onClick(View view) {
        owner.showControls(true, true);
    }

    public ExpandPanelClickListener(CarPlayerFragment owner) {
        this.owner = owner;
    }
}
