/*
 * Links to the Android car service through a Car object and exposes it as a CarConnectionBase. The
 * constructor creates the Car with this class's ServiceConnection and the given handler. connect,
 * disconnect, isConnected and the connection type all delegate to that Car. The ServiceConnection
 * passes connect and disconnect notices on to the callback held by the base class. getCarManager
 * looks up a manager by service name, turns a not-connected error into CarException, and hands the
 * known managers back inside wrapper objects.
 */
package car.wrapper;

import android.car.Car;
import android.car.CarNotConnectedException;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

import car.api.wrapper.audio.CarAudioWrapper;
import car.api.wrapper.navigation.CarNavigationWrapper;
import car.api.wrapper.pkg.manager.CarPackageWrapper;
import car.api.wrapper.sensor.CarSensorWrapper;

public class CarServiceConnector extends CarConnectionBase {
    public final Car car;
    /**
     * This is set in a field initializer, so it already exists when the constructor body passes it
     * to Car.createCar.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            CarServiceConnector.this.getConnectionCallback().onConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            CarServiceConnector.this.getConnectionCallback().onDisconnected();
        }
    };

    public CarServiceConnector(Context context, CarConnectionBase.ConnectionCallback connectionCallback, Handler handler) {
        super(context, connectionCallback, handler);
        this.car = Car.createCar(context, this.serviceConnection, handler);
    }

    @Override
    public void connect() throws IllegalStateException {
        this.car.connect();
    }

    @Override
    public void disconnect() {
        this.car.disconnect();
    }

    @Override
    public int getCarConnectionType() throws CarException {
        return this.car.getCarConnectionType();
    }

    @Override
    public Object getCarManager(String serviceName) throws CarException {
        Object manager;
        try {
            manager = this.car.getCarManager(serviceName);
        } catch (CarNotConnectedException e) {
            // Callers only ever see the checked CarException, with the platform error kept as its
            // cause.
            throw new CarException(e);
        }
        if (manager == null) {
            // A missing manager comes back as null before any wrapping is tried.
            return null;
        }
        // Known managers are handed out wrapped, any other one as it is
        switch (serviceName) {
            case "car_navigation_service":
                return new CarNavigationWrapper(manager);
            case "sensor":
                // The sensor wrapper is the only one that also gets the connector's context.
                return new CarSensorWrapper(manager, getContext());
            case "app_focus":
                return new CarAppFocusWrapper(manager);
            case "package":
                return new CarPackageWrapper(manager);
            case "audio":
                return new CarAudioWrapper(manager);
            case "info":
                return new CarInfoWrapper(manager);
            default:
                break;
        }
        return manager;
    }

    @Override
    public boolean isConnected() {
        return this.car.isConnected();
    }
}
