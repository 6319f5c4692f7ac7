// Stand-in for the Car Support Library: the car-side handle made for a client listener.
package car.sdk.gms.manager.registry;

public interface ListenerHandle {
    Object getListener();
}
