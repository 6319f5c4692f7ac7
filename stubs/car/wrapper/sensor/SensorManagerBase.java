// Stand-in for the Car Support Library: the car's sensors.
package car.wrapper.sensor;

import car.wrapper.CarComponentBase;
import car.wrapper.CarException;

public abstract class SensorManagerBase extends CarComponentBase {
    public interface SensorListener {
        void onEvent(SensorManagerBase sensorManager, SensorEvent event);
    }

    /** False when the car does not offer sensorType. */
    public abstract boolean registerListener(SensorListener listener, int sensorType, int rate)
            throws CarException, IllegalArgumentException;

    public abstract void unregisterListener(SensorListener listener);

    public abstract SensorEvent getLatestEvent(int sensorType) throws CarException;
}
