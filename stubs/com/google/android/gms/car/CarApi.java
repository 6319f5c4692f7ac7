// Stand-in for the Play services car API: the connected car host. host is the car the app sees;
// null means no car.
package com.google.android.gms.car;

public class CarApi {
    public static CarApi host = new CarApi();

    public final CarSensorManager sensorManager = new CarSensorManager();
    public final CarFirstPartyManager firstPartyManager = new CarFirstPartyManager();

    public Object getCarManager(String name) throws CarNotSupportedException, CarNotConnectedException {
        switch (name) {
            case "sensor":
                return sensorManager;
            case "car_1p":
                return firstPartyManager;
            default:
                throw new CarNotSupportedException(name + " is not supported");
        }
    }
}
