/*
 * Car component that loads the vehicle's CarInfo once, in its constructor, and keeps it in a
 * public field. A car disconnect leaves that value untouched.
 */
package car.sdk.gms.manager;

import com.google.android.gms.car.CarInfoManager;
import com.google.android.gms.car.CarNotConnectedException;

import car.wrapper.CarComponentBase;
import car.wrapper.CarException;

/**
 * Provides informations about the car.
 */
public final class CarInfoProvider extends CarComponentBase {
  /** Car Info of vehicle itself. */
  public CarInfoManager.CarInfo carInfo;

  public CarInfoProvider(CarInfoManager carInfoManager) throws CarException {
    super();
    if (carInfoManager == null) {
      throw new IllegalArgumentException("carInfoManager must be non-null.");
    }
    try {
      carInfo = carInfoManager.loadCarInfo();
      carInfoManager.loadCarUiInfo();
    } catch (CarNotConnectedException e) {
        throw new CarException(e);
    }
  }

  @Override
  public final void onCarDisconnected() {
  }
}
