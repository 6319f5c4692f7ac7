/*
 * Abstract contract for sources that register and unregister CarEventListener instances.
 */
package car.wrapper;

public abstract class CarEventSource {
    public abstract void register(CarEventListener eventListener);

    public abstract void unregister(CarEventListener eventListener);
}
