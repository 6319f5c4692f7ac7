/*
 * Wraps an info manager object as a car component; disconnecting needs no cleanup here.
 */
package car.wrapper;

import android.car.CarInfoManager;

public class CarInfoWrapper extends CarComponentBase {
    public CarInfoWrapper(Object obj) {
        // The argument must be a CarInfoManager, or this cast throws ClassCastException.
        CarInfoManager carInfoManager = (CarInfoManager) obj;
    }

    @Override
    public void onCarDisconnected() {
    }
}
