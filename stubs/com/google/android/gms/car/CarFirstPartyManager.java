// Stand-in for the Play services car API: the first-party ("car_1p") service. It offers nothing.
package com.google.android.gms.car;

public class CarFirstPartyManager {
}
