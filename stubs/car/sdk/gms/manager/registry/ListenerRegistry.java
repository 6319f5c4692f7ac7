// Stand-in for the Car Support Library: client sensor listeners by sensor type, each with one
// forwarder that the car calls.
package car.sdk.gms.manager.registry;

import java.util.HashMap;
import java.util.Map;

import car.sdk.gms.manager.SensorEventForwarder;
import car.sdk.gms.manager.SensorForwarderFactory;
import car.wrapper.sensor.SensorManagerBase;

public class ListenerRegistry<L, H extends ListenerHandle> {
    public final SensorForwarderFactory factory;
    public final Map<Integer, ListenerGroup<L, H>> groups = new HashMap<>();
    public final Map<L, H> handles = new HashMap<>();

    public ListenerRegistry(SensorForwarderFactory factory) {
        this.factory = factory;
    }

    /** The listener's handle (made once per listener), added to the group of sensorType. */
    @SuppressWarnings("unchecked")
    public H getOrCreate(int sensorType, L listener) {
        synchronized (groups) {
            H handle = handles.get(listener);
            if (handle == null) {
                handle = (H) new SensorEventForwarder(factory.sensorManager, (SensorManagerBase.SensorListener) listener);
                handles.put(listener, handle);
            }
            ListenerGroup<L, H> group = groups.get(sensorType);
            if (group == null) {
                groups.put(sensorType, group = new ListenerGroup<>());
            }
            if (group.find(listener) == null) {
                group.listeners.add(handle);
            }
            return handle;
        }
    }
}
