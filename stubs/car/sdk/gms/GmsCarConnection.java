// Stand-in for the Car Support Library: the connection to a projected car through the Play
// services car API (CarApi.host).
package car.sdk.gms;

import android.content.Context;
import android.os.Handler;
import android.support.car.media.CarAudioManager;

import com.google.android.gms.car.CarNotConnectedException;
import com.google.android.gms.car.CarNotSupportedException;
import com.google.android.gms.car.CarSensorManager;

import car.sdk.gms.manager.SensorEventForwarder;
import car.sdk.gms.manager.SensorManagerGms;
import car.wrapper.CarConnectionBase;
import car.wrapper.CarException;

public class GmsCarConnection extends CarConnectionBase {
    /** Connection type of a projected (phone) car. */
    public static final int CONNECTION_TYPE_PROJECTED = 1;

    public CarApiHolder carApiHolder;
    public SensorManagerGms sensorManager;
    public CarAudioManager audioManager;

    public GmsCarConnection(Context context, ConnectionCallback connectionCallback, Handler handler) {
        super(context, connectionCallback, handler);
    }

    @Override
    public void connect() throws IllegalStateException {
        carApiHolder = new CarApiHolder(com.google.android.gms.car.CarApi.host);
        getHandler().post(() -> getConnectionCallback().onConnected());
    }

    /** Removes this connection's sensor forwarders from the car and clears them. */
    @Override
    public void disconnect() {
        if (sensorManager != null) {
            synchronized (sensorManager.listenerRegistry.groups) {
                for (SensorEventForwarder forwarder : sensorManager.listenerRegistry.handles.values()) {
                    sensorManager.sensorManager.unregisterListener(forwarder);
                }
            }
            sensorManager.onCarDisconnected();
            sensorManager = null;
        }
        carApiHolder = null;
    }

    @Override
    public boolean isConnected() {
        return carApiHolder != null;
    }

    @Override
    public int getCarConnectionType() throws CarException {
        checkConnected();
        return CONNECTION_TYPE_PROJECTED;
    }

    @Override
    public Object getCarManager(String serviceName) throws CarException {
        checkConnected();
        try {
            switch (serviceName) {
                case "sensor":
                    if (sensorManager == null) {
                        sensorManager = new SensorManagerGms(
                                (CarSensorManager) carApiHolder.carApi.getCarManager("sensor"));
                    }
                    return sensorManager;
                case "audio":
                    if (audioManager == null) {
                        audioManager = new CarAudioManager(getContext());
                    }
                    return audioManager;
                default:
                    return carApiHolder.carApi.getCarManager(serviceName);
            }
        } catch (CarNotSupportedException | CarNotConnectedException e) {
            throw new CarException(e);
        }
    }

    private void checkConnected() throws CarException {
        if (carApiHolder == null || carApiHolder.carApi == null) {
            throw new CarException(new CarNotConnectedException());
        }
    }
}
