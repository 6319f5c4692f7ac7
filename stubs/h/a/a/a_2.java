// Stand-in for the Car Support Library: the car, reached through its connection.
package h.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import car.sdk.gms.GmsCarConnection;
import car.wrapper.CarConnectionBase;
import car.wrapper.CarException;

public class a_2 {
    public final CarConnectionBase connection;

    a_2(Context context, d_2 callback) {
        connection = new GmsCarConnection(context, new CarConnectionBase.ConnectionCallback() {
            @Override
            public void onConnected() {
                callback.a(a_2.this);
            }

            @Override
            public void onDisconnected() {
                callback.b(a_2.this);
            }
        }, new Handler(Looper.getMainLooper()));
    }

    /** A car whose connection events go to callback on the main thread. */
    public static a_2 b(Context context, d_2 callback) {
        return new a_2(context, callback);
    }

    /** Connects. */
    public void a() {
        if (g() || f()) {
            throw new IllegalStateException("already connected or connecting");
        }
        connection.connect();
    }

    /** Disconnects. */
    public void c() {
        connection.disconnect();
    }

    /** Connected. */
    public boolean f() {
        return connection.isConnected();
    }

    /** Connecting. */
    public boolean g() {
        return connection.isConnecting();
    }

    /** The car manager of the given service name ("sensor", "audio", ...). */
    public Object e(String serviceName) throws CarException {
        return connection.getCarManager(serviceName);
    }

    /** The car manager of the given class. */
    public <T> T d(Class<T> managerClass) throws CarException {
        if (managerClass == h.a.a.m.a_2.class) {
            return managerClass.cast(e("audio"));
        }
        throw new IllegalArgumentException("Unknown car manager " + managerClass.getName());
    }
}
