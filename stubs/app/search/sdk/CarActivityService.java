// Stand-in for the Android Auto car UI SDK: the service the car host binds to find the app's
// car activity.
package app.search.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public abstract class CarActivityService extends Service {
    public final IBinder binder = new Binder();

    public abstract Class<? extends ActivityHost> getCarActivity();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
