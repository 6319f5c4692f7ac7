/*
 * Creates wrappers for named car managers; only the name "car_1p" is recognized.
 */
package car.sdk.gms;

import com.google.android.gms.car.CarApi;
import com.google.android.gms.car.CarFirstPartyManager;
import com.google.android.gms.car.CarNotConnectedException;
import com.google.android.gms.car.CarNotSupportedException;

import car.sdk.gms.manager.CarFirstPartyHolder;

public class CarFirstPartyFactory {
    public Object createFirstParty(CarApi carApi, String firstPartyName) throws CarNotSupportedException, CarNotConnectedException {
        if (firstPartyName.equals("car_1p")) {
            CarFirstPartyManager manager = (CarFirstPartyManager) carApi.getCarManager("car_1p");
            return new CarFirstPartyHolder(manager);
        }
        // Any other name yields null, and a null name throws NullPointerException. Support or
        // connection failures from getCarManager pass to the caller.
        return null;
    }
}
