/*
 * Run by the sheet when its collapse animation ends: hides the handle and, when a host is set,
 * paints the host fragment's bottom sheet with the accent color.
 */
package app.sheet;

import app.car.player.CarPlayerFragment;
import app.car.player.CarPlayerListener;

import android.view.View;

import as4.ffff.crooporwi.caccaacacaca.R;

/** Hides the handle and sets the sheet color to the accent color. */
public final class AccentBackgroundRunnable implements Runnable {

    public final BottomSheetView owner;

    public AccentBackgroundRunnable(BottomSheetView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.handleView.setVisibility(View.GONE);
        if (owner.host != null) {
            // The host must be a CarPlayerListener, or this cast throws ClassCastException.
            CarPlayerFragment host = ((CarPlayerListener) owner.host).fragment;
            host.bottomSheet.setBottomSheetColor(host.getContext()
                    .getColor(R.color.accent));
        }
    }
}
