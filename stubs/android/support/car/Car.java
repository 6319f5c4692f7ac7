// Stand-in for the Car Support Library: the car, reached through its connection.
package android.support.car;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.car.media.CarAudioManager;

import car.sdk.gms.GmsCarConnection;
import car.wrapper.CarConnectionBase;
import car.wrapper.CarException;

public class Car {
    public final CarConnectionBase connection;

    Car(Context context, CarConnectionCallback callback) {
        connection = new GmsCarConnection(context, new CarConnectionBase.ConnectionCallback() {
            @Override
            public void onConnected() {
                callback.onConnected(Car.this);
            }

            @Override
            public void onDisconnected() {
                callback.onDisconnected(Car.this);
            }
        }, new Handler(Looper.getMainLooper()));
    }

    /** A car whose connection events go to callback on the main thread. */
    public static Car createCar(Context context, CarConnectionCallback callback) {
        return new Car(context, callback);
    }

    public void connect() {
        if (isConnecting() || isConnected()) {
            throw new IllegalStateException("already connected or connecting");
        }
        connection.connect();
    }

    public void disconnect() {
        connection.disconnect();
    }

    public boolean isConnected() {
        return connection.isConnected();
    }

    public boolean isConnecting() {
        return connection.isConnecting();
    }

    /** The car manager of the given service name ("sensor", "audio", ...). */
    public Object getCarManager(String serviceName) throws CarException {
        return connection.getCarManager(serviceName);
    }

    /** The car manager of the given class. */
    public <T> T getCarManager(Class<T> managerClass) throws CarException {
        // Only CarAudioManager maps to a service here and any other class throws; the library also
        // maps its other manager classes, such as the sensor and info managers.
        if (managerClass == CarAudioManager.class) {
            return managerClass.cast(getCarManager("audio"));
        }
        throw new IllegalArgumentException("Unknown car manager " + managerClass.getName());
    }
}
