/*
 * Mutable holder for a single CarApi reference, kept in a public field.
 */
package car.sdk.gms;

import com.google.android.gms.car.CarApi;

public class CarApiHolder {
    public CarApi carApi;

    public CarApiHolder(CarApi carApi) {
        this.carApi = carApi;
    }
}
