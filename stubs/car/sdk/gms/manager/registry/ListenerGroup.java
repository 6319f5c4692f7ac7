// Stand-in for the Car Support Library: the handles registered for one sensor type.
package car.sdk.gms.manager.registry;

import java.util.ArrayList;
import java.util.List;

public class ListenerGroup<L, H extends ListenerHandle> {
    public final List<H> listeners = new ArrayList<>();

    public H find(L listener) {
        for (H handle : listeners) {
            if (handle.getListener() == listener) {
                return handle;
            }
        }
        return null;
    }

    /** Removes and returns the listener's handle; null when it is not in this group. */
    public H remove(L listener) {
        H handle = find(listener);
        listeners.remove(handle);
        return handle;
    }
}
