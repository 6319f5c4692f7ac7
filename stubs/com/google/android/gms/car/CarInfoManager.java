// Stand-in for the Play services car API: facts about the connected car.
package com.google.android.gms.car;

public class CarInfoManager {
    public final CarInfo carInfo = new CarInfo();
    public final CarUiInfo carUiInfo = new CarUiInfo();

    public CarInfo loadCarInfo() throws CarNotConnectedException {
        return carInfo;
    }

    public CarUiInfo loadCarUiInfo() throws CarNotConnectedException {
        return carUiInfo;
    }

    public static class CarInfo {
    }

    public static class CarUiInfo {
    }
}
