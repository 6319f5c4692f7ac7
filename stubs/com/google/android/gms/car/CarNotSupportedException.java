// Stand-in for the Play services car API: thrown for a car service the car does not offer.
package com.google.android.gms.car;

public class CarNotSupportedException extends Exception {
    public CarNotSupportedException(String message) {
        super(message);
    }
}
