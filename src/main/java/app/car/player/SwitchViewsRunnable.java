/*
 * Swaps layers when run: fadeLayout becomes VISIBLE (0) first, then playerOverlay becomes GONE
 * (8).
 */
package app.car.player;

public final class SwitchViewsRunnable implements Runnable {
    public final CarPlayerFragment owner;

    @Override
    public final void run() {
        owner.fadeLayout.setVisibility(0);
        owner.playerOverlay.setVisibility(8);
    }

    public SwitchViewsRunnable(CarPlayerFragment owner) {
        this.owner = owner;
    }
}
