// Stand-in for the Car Support Library: car properties over the Play services car API.
package car.sdk.gms.manager;

import car.wrapper.CarPropertyBase;

public class CarPropertyManagerGms extends CarPropertyBase {
    /** Car message types are used as property ids unchanged. */
    public static int toPropertyId(int messageType) {
        return messageType;
    }

    @Override
    public void onCarDisconnected() {
    }
}
