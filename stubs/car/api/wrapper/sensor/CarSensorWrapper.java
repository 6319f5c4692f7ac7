// Stand-in for the Car Support Library: wraps the embedded car's sensor manager.
package car.api.wrapper.sensor;

import android.content.Context;

public class CarSensorWrapper {
    public final Object manager;
    public final Context context;

    public CarSensorWrapper(Object manager, Context context) {
        this.manager = manager;
        this.context = context;
    }
}
