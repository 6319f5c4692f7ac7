/*
 * Adapts CarSensorManager to the SensorManagerBase API. Each client SensorListener is paired with
 * a SensorEventForwarder kept in a ListenerRegistry, whose groups hold listeners per sensor type
 * and whose handles map is keyed by listener. The forwarder, not the client listener, is what gets
 * registered with the car. Registry changes happen while holding the groups map's lock.
 */
package car.sdk.gms.manager;

import android.util.Log;

import com.google.android.gms.car.CarNotConnectedException;
import com.google.android.gms.car.CarSensorManager;

import car.sdk.gms.manager.registry.ListenerGroup;
import car.sdk.gms.manager.registry.ListenerHandle;
import car.sdk.gms.manager.registry.ListenerRegistry;
import car.wrapper.CarException;
import car.wrapper.sensor.SensorEvent;
import car.wrapper.sensor.SensorManagerBase;

import java.util.ArrayList;
import java.util.Iterator;

public final class SensorManagerGms extends SensorManagerBase {
    // Filled on the first registration, so the sensor capabilities are not loaded when the controller is created.
    public ArrayList<Integer> supportedSensors;
    public ListenerRegistry<SensorListener, SensorEventForwarder> listenerRegistry;
    public final CarSensorManager sensorManager;

    public SensorManagerGms(CarSensorManager carSensorManager) {
        this.sensorManager = carSensorManager;
        this.listenerRegistry = new ListenerRegistry<>(new SensorForwarderFactory(this));
    }

    // Note: throws CarException, IllegalArgumentException
    @Override
    public final boolean registerListener(SensorListener sensorListener, int sensorType, int sensorRate)
            throws CarException, IllegalArgumentException {

        // A null list means not loaded yet. An empty list is kept, so if the car reports no
        // sensors, every later call returns false without asking again.
        if(supportedSensors == null) {
            // Lazy load of capabilities
            supportedSensors = new ArrayList<>();
            try {
                int[] capabilities = sensorManager.getSupportedSensors();
                if (capabilities != null) {
                    for (int sensor : capabilities) {
                        supportedSensors.add(sensor);
                    }
                }
            } catch(CarNotConnectedException e) {
                Log.e("CSL.CarSensorManagerGms", "Car Not Connected", e);
                // Loaded again on the next registration, once the car is connected.
                supportedSensors = null;
                throw new CarException(e);
            }
        }

        // Unsupported types return false before anything is added to the registry, so there is
        // nothing to undo.
        if (!supportedSensors.contains(sensorType)) {
            return false;
        }

        try {
            // The car's boolean result is returned unchanged as the result of this method.
            SensorEventForwarder sensorStub = listenerRegistry.getOrCreate(sensorType, sensorListener);
            return sensorManager.registerListener(sensorStub, sensorType, sensorRate);
        }
        catch (CarNotConnectedException e) {
            // Cleanup listener if setting the listener on car failed.
            ListenerRegistry<SensorListener, SensorEventForwarder> registry = listenerRegistry;
            Integer key = sensorType;
            synchronized (registry.groups) {
                ListenerGroup group = registry.groups.get(key);
                ListenerHandle remaining = null;
                // Undo only this sensor type: the listener leaves its group, and the group is
                // dropped once it is empty.
                if (group != null) {
                    group.remove(sensorListener);
                    if (group.listeners.isEmpty()) {
                        registry.groups.remove(key);
                    }
                }
                synchronized (registry.groups) {
                    // The handle must survive if another type still uses it. For example, a
                    // listener on types 1 and 2 whose type-2 registration fails is still found in
                    // group 1, so its handle stays.
                    for (ListenerGroup<SensorListener, SensorEventForwarder> other : registry.groups.values()) {
                        ListenerHandle handle = other.find(sensorListener);
                        if (handle != null) {
                            remaining = handle;
                            break;
                        }
                    }
                    // Forget the listener once no sensor group still holds it.
                    if (remaining == null) {
                        registry.handles.remove(sensorListener);
                    }
                }
            }
            // The failure is reported as CarException after cleanup, and the capability list
            // loaded above stays cached.
            throw new CarException(e);
        }
    }

    @Override
    public final void unregisterListener(SensorListener sensorListener) {
        // Remove our listener from every sensor group of the registry and keep its stub
        ListenerRegistry<SensorListener, SensorEventForwarder> registry = listenerRegistry;
        ListenerHandle handle;
        synchronized (registry.groups) {
            // Every group is visited because no sensor type is given. Empty groups are removed
            // through the iterator so the map is not modified behind the loop.
            Iterator<ListenerGroup<SensorListener, SensorEventForwarder>> iterator = registry.groups.values().iterator();
            handle = null;
            while (iterator.hasNext()) {
                ListenerGroup group = iterator.next();
                // Every group holds the listener's one handle; a group without it leaves handle.
                ListenerHandle removed = group.remove(sensorListener);
                if (removed != null) {
                    handle = removed;
                }
                if (group.listeners.isEmpty()) {
                    iterator.remove();
                }
            }
            registry.handles.remove(sensorListener);
        }
        SensorEventForwarder forwarder = (SensorEventForwarder) handle;
        // The car unregistration happens after the lock is released and uses the forwarder taken
        // from the groups, the same object registerListener passed to the car.
        sensorManager.unregisterListener(forwarder);
    }

    @Override
    public final void onCarDisconnected() {
        // Only local bookkeeping is cleared; nothing is unregistered from the car, and
        // supportedSensors keeps its loaded list.
        ListenerRegistry<SensorListener, SensorEventForwarder> registry = listenerRegistry;
        synchronized (registry.groups) {
            registry.groups.clear();
            registry.handles.clear();
        }
    }

    @Override
    public final SensorEvent getLatestEvent(int sensorType) throws CarException {
        SensorEvent event = null;
        try {
            CarSensorManager.RawEventData rawEvent = sensorManager.getLatestSensorEvent(sensorType);
            event = new SensorEvent(rawEvent.sensorType, rawEvent.timeStamp, rawEvent.floatValues, rawEvent.byteValues, null);
        } catch (CarNotConnectedException e) {
            Log.e("CSL.CarSensorManagerGms", "Car Not Connected", e);
            throw new CarException(e);
        }
        return event;
    }
}
