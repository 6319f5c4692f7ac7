/*
 * Implements SheetHost by keeping the CarPlayerFragment it is given in a public final field.
 */
package app.car.player;

import app.sheet.SheetHost;

public class CarPlayerListener implements SheetHost {
    public final CarPlayerFragment fragment;

    public CarPlayerListener(CarPlayerFragment carPlayerFragment) {
        fragment = carPlayerFragment;
    }
}
