/*
 * When the car connects, gets the sensor manager and registers a SearchBoxSetup listener for
 * driving-status events. A disconnect does nothing.
 */
package app.car.ui;

import android.support.car.Car;
import android.support.car.CarConnectionCallback;

import car.wrapper.sensor.SensorEvent;

public class SensorCallback extends CarConnectionCallback {

    public final CarMainActivity activity;

    public SensorCallback(CarMainActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onConnected(Car car) {
        try {
            car.wrapper.sensor.SensorManagerBase sensorManager = (car.wrapper.sensor.SensorManagerBase) car.getCarManager("sensor");

            // A CarException from getting the manager or registering is printed, and no listener
            // is added.
            sensorManager.registerListener(new SearchBoxSetup(this), SensorEvent.SENSOR_TYPE_DRIVING_STATUS, 0);

        } catch (car.wrapper.CarException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDisconnected(Car car) {

    }
}
