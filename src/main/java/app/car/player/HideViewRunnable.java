/*
 * Sets the fadeLayout of the fragment reached through the OverlayOwner to GONE (8) when run, so it
 * takes no layout space.
 */
package app.car.player;

public final class HideViewRunnable implements Runnable {
    public final CarPlayerFragment.OverlayOwner owner;

    @Override
    public final void run() {
        this.owner.fragment.fadeLayout.setVisibility(8);
    }

    public HideViewRunnable(CarPlayerFragment.OverlayOwner owner) {
        this.owner = owner;
    }
}
