/*
 * Bridges one client SensorListener to the car sensor service. Each onSensorChanged call is
 * wrapped into a SensorEvent and passed to the listener with the owning SensorManagerGms as
 * source. getListener exposes the wrapped listener so the registry can match its handle to it.
 */
package car.sdk.gms.manager;

import com.google.android.gms.car.CarSensorManager;

import car.sdk.gms.manager.registry.ListenerHandle;
import car.wrapper.sensor.SensorEvent;

/*** Forwards car sensor events to a client listener. */
public final class SensorEventForwarder
    implements ListenerHandle, CarSensorManager.CarSensorEventListener {
  public car.wrapper.sensor.SensorManagerBase.SensorListener listener;
  public SensorManagerGms owner;

  public SensorEventForwarder(SensorManagerGms owner,
      car.wrapper.sensor.SensorManagerBase.SensorListener listener) {
    this.listener = listener;
    this.owner = owner;
  }

  @Override
  public final Object getListener() {
    return listener;
  }

  @Override
  public final void onSensorChanged(int sensorType, long timeStamp, float[] floatValues,
      byte[] byteValues) {
    SensorEvent sensorEvent =
        new SensorEvent(sensorType, timeStamp, floatValues, byteValues, null);
    listener.onEvent(owner, sensorEvent);
  }
}
