/*
 * Run by expand before the open animation starts: hides the icon and, when a host is set, paints
 * the host fragment's bottom sheet with the car background color.
 */
package app.sheet;

import app.car.player.CarPlayerFragment;
import app.car.player.CarPlayerListener;

import android.view.View;

import as4.ffff.crooporwi.caccaacacaca.R;

/** Hides the icon and sets the sheet color to the car background color. */
public final class CarBackgroundRunnable implements Runnable {

    public final BottomSheetView owner;

    public CarBackgroundRunnable(BottomSheetView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.icon.setVisibility(View.GONE);
        if (owner.host != null) {
            // The host must be a CarPlayerListener, or this cast throws ClassCastException.
            CarPlayerFragment host = ((CarPlayerListener) owner.host).fragment;
            host.bottomSheet.setBottomSheetColor(host.getContext()
                    .getColor(R.color.carBackground));
        }
    }
}
