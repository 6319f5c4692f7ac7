/*
 * Drives SensorManagerGms over a CarSensorManager subclass whose connection the test switches. The
 * first registration runs while the car is disconnected and must fail. Registrations after
 * connecting must succeed, and unregistering one listener must remove exactly one registration
 * from the car.
 */
package car.sdk.gms.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.android.gms.car.CarNotConnectedException;
import com.google.android.gms.car.CarSensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import car.wrapper.CarException;
import car.wrapper.sensor.SensorManagerBase;

/** The sensor registrations that the driving restriction (C9) rests on. */
@RunWith(RobolectricTestRunner.class)
public class SensorManagerGmsTest {
    /** A car that is disconnected until told otherwise, offering driving status (11) and one more sensor. */
    static class Car extends CarSensorManager {
        /**
         * Starts false, so any call to getSupportedSensors throws until the test sets it.
         */
        boolean connected;
        final List<CarSensorEventListener> registered = new ArrayList<>();

        @Override
        public int[] getSupportedSensors() throws CarNotConnectedException {
            if (!connected) {
                throw new CarNotConnectedException();
            }
            return new int[] {11, 13};
        }

        @Override
        public synchronized boolean registerListener(CarSensorEventListener listener, int sensorType, int rate) {
            // Records every registration and reports success, whatever the sensor type or rate.
            return registered.add(listener);
        }

        @Override
        public synchronized void unregisterListener(CarSensorEventListener listener) {
            registered.remove(listener);
        }
    }

    @Test
    public void registeringAfterAReconnectWorksAndUnregisteringReachesTheCar() throws Exception {
        Car car = new Car();
        SensorManagerGms sensors = new SensorManagerGms(car);
        SensorManagerBase.SensorListener driving = (manager, event) -> { }, other = (manager, event) -> { };
        try {
            // The disconnected car's CarNotConnectedException must surface as a CarException.
            // fail() catches the case where registration succeeds.
            sensors.registerListener(driving, 11, 0);
            fail();
        } catch (CarException expected) {
        }
        // Registration works once connected, so the failed attempt left no stuck state behind.
        car.connected = true;
        assertTrue(sensors.registerListener(driving, 11, 0));
        assertTrue(sensors.registerListener(other, 13, 0));
        // Only the driving registration must go, leaving one entry at the car.
        sensors.unregisterListener(driving);
        assertEquals(1, car.registered.size());
    }
}
