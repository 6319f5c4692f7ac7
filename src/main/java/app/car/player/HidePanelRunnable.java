/*
 * Hides the owner's controls when run; as a Runnable it can be posted to run later, and the
 * animated flag fixed at construction is passed through unchanged.
 */
package app.car.player;

public final class HidePanelRunnable implements Runnable {
    public final CarPlayerFragment owner;
    public final boolean animated;

    @Override
    public final void run() {
        this.owner.showControls(false, this.animated);
    }

    public HidePanelRunnable(CarPlayerFragment owner, boolean animated) {
        this.owner = owner;
        this.animated = animated;
    }
}
