/*
 * Expands the owner's bottom sheet when run; PlaylistLoaderRunnable posts it with a 500 ms delay.
 */
package app.car.player;

public final class ShowSheetRunnable implements Runnable {
    public final CarPlayerFragment owner;

    @Override
    public final void run() {
        this.owner.bottomSheet.expand();
    }

    public ShowSheetRunnable(CarPlayerFragment owner) {
        this.owner = owner;
    }
}
