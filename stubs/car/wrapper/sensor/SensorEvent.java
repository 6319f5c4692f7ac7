// Stand-in for the Car Support Library: one car sensor reading.
package car.wrapper.sensor;

public class SensorEvent {
    public static final int SENSOR_TYPE_DRIVING_STATUS = 11;

    public final int sensorType;
    public final long timestamp;
    public final float[] floatValues;
    public final byte[] byteValues;
    public final int[] intValues;

    public SensorEvent(int sensorType, long timestamp, float[] floatValues, byte[] byteValues, int[] intValues) {
        this.sensorType = sensorType;
        this.timestamp = timestamp;
        this.floatValues = floatValues;
        this.byteValues = byteValues;
        this.intValues = intValues;
    }

    /** Restriction bits: 1 video, 2 keyboard, 4 voice, 8 config, 16 message length; 0 is parked. */
    public static class DrivingStatusData {
        public final int status;

        public DrivingStatusData(int status) {
            this.status = status;
        }

        public boolean isKeyboardInputRestricted() {
            return (status & 2) != 0;
        }
    }

    public DrivingStatusData getDrivingStatusData() {
        if (sensorType != SENSOR_TYPE_DRIVING_STATUS) {
            throw new UnsupportedOperationException("Invalid sensor type: expected 11, got " + sensorType);
        }
        return new DrivingStatusData(intValues != null ? intValues[0] : byteValues[0] & 0xff);
    }
}
