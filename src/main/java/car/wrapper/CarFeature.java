/*
 * Single-method contract that every car feature implements through onCarDisconnected.
 */
package car.wrapper;

public interface CarFeature {
    void onCarDisconnected();
}
