// Stand-in for the Play services car API: thrown when no car is connected.
package com.google.android.gms.car;

public class CarNotConnectedException extends Exception {
}
