// Stand-in for the Car Support Library: a connection to the car, embedded or projected.
package car.wrapper;

import android.content.Context;
import android.os.Handler;

public abstract class CarConnectionBase {
    private final Context context;
    private final ConnectionCallback connectionCallback;
    private final Handler handler;

    public abstract static class ConnectionCallback {
        public abstract void onConnected();

        public abstract void onDisconnected();
    }

    public CarConnectionBase(Context context, ConnectionCallback connectionCallback, Handler handler) {
        this.context = context;
        this.connectionCallback = connectionCallback;
        this.handler = handler;
    }

    public Context getContext() {
        return context;
    }

    public ConnectionCallback getConnectionCallback() {
        return connectionCallback;
    }

    public Handler getHandler() {
        return handler;
    }

    public abstract void connect() throws IllegalStateException;

    public abstract void disconnect();

    public abstract boolean isConnected();

    public boolean isConnecting() {
        return false;
    }

    public abstract int getCarConnectionType() throws CarException;

    public abstract Object getCarManager(String serviceName) throws CarException;
}
