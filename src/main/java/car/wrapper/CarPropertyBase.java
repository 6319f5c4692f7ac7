/*
 * Abstract car feature that declares two listener types: one for property changes that carry a
 * status flag, and one for property events.
 */
package car.wrapper;

public abstract class CarPropertyBase implements CarFeature {
    public interface PropertyChangeListener {
        void onChange(CarPropertyBase propertyBase, int property, boolean status);
    }

    public interface PropertyEventListener {
        void onEvent(CarPropertyBase propertyBase, int property);
    }
}
