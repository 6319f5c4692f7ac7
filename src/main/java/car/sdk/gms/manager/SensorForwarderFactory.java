package car.sdk.gms.manager;

/**
 * Factories of sensor SDK-level listener stub.
 */
public final class SensorForwarderFactory {
  public SensorManagerGms sensorManager;

  /**
   * Only keeps the manager that owns the registry using this factory.
   */
  public SensorForwarderFactory(SensorManagerGms sensorManager) {
    this.sensorManager = sensorManager;
  }
}
