// Stand-in for the Play services car API: the car's sensors. Only driving status (11) is offered;
// it starts parked (0). The host side posts new values with postEvent.
package com.google.android.gms.car;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class CarSensorManager {
    public static final int SENSOR_TYPE_DRIVING_STATUS = 11;

    public interface CarSensorEventListener {
        void onSensorChanged(int sensorType, long timeStamp, float[] floatValues, byte[] byteValues);
    }

    public static class RawEventData {
        public final int sensorType;
        public final long timeStamp;
        public final float[] floatValues;
        public final byte[] byteValues;

        public RawEventData(int sensorType, long timeStamp, float[] floatValues, byte[] byteValues) {
            this.sensorType = sensorType;
            this.timeStamp = timeStamp;
            this.floatValues = floatValues;
            this.byteValues = byteValues;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SparseArray<List<CarSensorEventListener>> listeners = new SparseArray<>();
    private final SparseArray<RawEventData> latest = new SparseArray<>();

    public CarSensorManager() {
        latest.put(SENSOR_TYPE_DRIVING_STATUS, new RawEventData(SENSOR_TYPE_DRIVING_STATUS,
                SystemClock.elapsedRealtimeNanos(), new float[0], new byte[]{0}));
    }

    public int[] getSupportedSensors() throws CarNotConnectedException {
        return new int[]{SENSOR_TYPE_DRIVING_STATUS};
    }

    /** Registers and replays the current value, as a car does on registration. */
    public synchronized boolean registerListener(CarSensorEventListener listener, int sensorType, int rate)
            throws CarNotConnectedException {
        if (latest.get(sensorType) == null) {
            return false;
        }
        List<CarSensorEventListener> list = listeners.get(sensorType);
        if (list == null) {
            listeners.put(sensorType, list = new ArrayList<>());
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
        deliver(listener, latest.get(sensorType));
        return true;
    }

    /** Removes the listener from every sensor; null is ignored. */
    public synchronized void unregisterListener(CarSensorEventListener listener) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.valueAt(i).remove(listener);
        }
    }

    public synchronized RawEventData getLatestSensorEvent(int sensorType) throws CarNotConnectedException {
        return latest.get(sensorType);
    }

    /** Host side: the car reports a new value, delivered on the main looper. */
    public synchronized void postEvent(int sensorType, byte[] byteValues) {
        RawEventData event = new RawEventData(sensorType, SystemClock.elapsedRealtimeNanos(), new float[0], byteValues);
        latest.put(sensorType, event);
        List<CarSensorEventListener> list = listeners.get(sensorType);
        if (list != null) {
            for (CarSensorEventListener listener : list) {
                deliver(listener, event);
            }
        }
    }

    private void deliver(CarSensorEventListener listener, RawEventData event) {
        mainHandler.post(() -> {
            List<CarSensorEventListener> list;
            synchronized (this) {
                list = listeners.get(event.sensorType);
                if (list == null || !list.contains(listener)) {
                    return;
                }
            }
            listener.onSensorChanged(event.sensorType, event.timeStamp, event.floatValues, event.byteValues);
        });
    }
}
