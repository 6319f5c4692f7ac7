/*
 * Sets the playerOverlay of the fragment reached through the OverlayOwner to VISIBLE (0) when run.
 */
package app.car.player;

public final class MakeVisibleRunnable implements Runnable {
    public final CarPlayerFragment.OverlayOwner owner;

    @Override
    public final void run() {
        this.owner.fragment.playerOverlay.setVisibility(0);
    }

    public MakeVisibleRunnable(CarPlayerFragment.OverlayOwner owner) {
        this.owner = owner;
    }
}
