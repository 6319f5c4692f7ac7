// Stand-in for the Car Support Library: told when the car connects and disconnects.
package android.support.car;

public abstract class CarConnectionCallback {
    public abstract void onConnected(Car car);

    public abstract void onDisconnected(Car car);
}
