/*
 * Wraps an app-focus manager object as a car property feature; disconnecting needs no cleanup
 * here.
 */
package car.wrapper;

import android.car.CarAppFocusManager;

import java.util.HashMap;

public class CarAppFocusWrapper extends CarPropertyBase {
    public CarAppFocusWrapper(Object obj) {
        new HashMap<>();
        new HashMap<>();
        // The argument must be a CarAppFocusManager, or this cast throws ClassCastException.
        CarAppFocusManager carAppFocusManager = (CarAppFocusManager) obj;
    }

    @Override
    public void onCarDisconnected() {
    }
}
