// Stand-in for the Android Auto car host: the car side of the car UI SDK, run in the app's own
// process. Its binders record what the app shows, and its methods act as the driver.
package app.search.sdk.host;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.search.sdk.MenuItem;
import app.search.sdk.Suggestion;

public final class LocalCarHost {
    private static final String SDK = "com.google.android.apps.auto.sdk.";

    private static LocalCarHost current;

    public final StatusBarBinder statusBar = new StatusBarBinder();
    public final MenuBinder menu = new MenuBinder();
    public final DrawerBinder drawer = new DrawerBinder();
    public final SearchBinder search = new SearchBinder();

    public static synchronized LocalCarHost get() {
        if (current == null) {
            current = new LocalCarHost();
        }
        return current;
    }

    /** Starts a fresh host, as if the car had reconnected. */
    public static synchronized LocalCarHost reset() {
        current = new LocalCarHost();
        return current;
    }

    /** A car-side binder: checks the interface token and answers each handled code with no exception. */
    public abstract static class HostBinder extends Binder {
        private final String descriptor;

        HostBinder(String descriptor) {
            this.descriptor = descriptor;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code > LAST_CALL_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(descriptor);
            if (!handle(code, data)) {
                return false;
            }
            reply.writeNoException();
            return true;
        }

        abstract boolean handle(int code, Parcel data);
    }

    private static CharSequence readText(Parcel data) {
        return data.readInt() != 0 ? TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(data) : null;
    }

    private static Parcel request(String descriptor) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Calls an app-side callback; the reply is read past its exception header. */
    private static Parcel send(IBinder target, int code, Parcel data) {
        if (target == null) {
            data.recycle();
            throw new IllegalStateException("The app has registered no callback");
        }
        Parcel reply = Parcel.obtain();
        try {
            if (!target.transact(code, data, reply, 0)) {
                throw new IllegalStateException("Transaction " + code + " not handled");
            }
            reply.readException();
            return reply;
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
    }

    public static final class StatusBarBinder extends HostBinder {
        public final List<Integer> calls = new ArrayList<>();
        public boolean titleShown;
        public CharSequence title;
        public float opacity;

        StatusBarBinder() {
            super(SDK + "IStatusBarController");
        }

        @Override
        boolean handle(int code, Parcel data) {
            if (code == 1) {
                title = readText(data);
            } else if (code == 3 || code == 4) {
                titleShown = code == 4;
            } else if (code == 17) {
                opacity = data.readFloat();
            } else if (code < 5 || code > 12) {
                return false;
            }
            calls.add(code);
            return true;
        }
    }

    public static final class MenuBinder extends HostBinder {
        private static final String CALLBACKS = SDK + "IMenuCallbacks";
        public boolean buttonShown;
        public IBinder callbacks;

        MenuBinder() {
            super(SDK + "IMenuController");
        }

        @Override
        boolean handle(int code, Parcel data) {
            switch (code) {
                case 1:
                case 2:
                    buttonShown = code == 1;
                    return true;
                case 3:
                    callbacks = data.readStrongBinder();
                    return true;
                default:
                    return false;
            }
        }

        public int count() {
            Parcel reply = send(callbacks, 1, request(CALLBACKS));
            int count = reply.readInt();
            reply.recycle();
            return count;
        }

        public MenuItem item(int position) {
            Parcel data = request(CALLBACKS);
            data.writeInt(position);
            Parcel reply = send(callbacks, 2, data);
            MenuItem item = reply.readInt() != 0 ? MenuItem.CREATOR.createFromParcel(reply) : null;
            reply.recycle();
            return item;
        }

        public List<String> titles() {
            List<String> titles = new ArrayList<>();
            for (int i = 0, n = count(); i < n; i++) {
                titles.add(String.valueOf(item(i).title));
            }
            return titles;
        }

        public void click(int position) {
            Parcel data = request(CALLBACKS);
            data.writeInt(position);
            send(callbacks, 3, data).recycle();
        }

        public void back() {
            send(callbacks, 4, request(CALLBACKS)).recycle();
        }
    }

    public static final class DrawerBinder extends HostBinder {
        private static final String CALLBACK = SDK + "IDrawerCallback";
        public IBinder callback;
        public boolean open;

        DrawerBinder() {
            super(SDK + "IDrawerController");
        }

        @Override
        boolean handle(int code, Parcel data) {
            if (code != 5) {
                return false;
            }
            callback = data.readStrongBinder();
            return true;
        }

        /** Opening (2), then opened (1). */
        public void open() {
            send(callback, 2, request(CALLBACK)).recycle();
            open = true;
            send(callback, 1, request(CALLBACK)).recycle();
        }

        /** Closing (4), then closed (3). */
        public void close() {
            send(callback, 4, request(CALLBACK)).recycle();
            open = false;
            send(callback, 3, request(CALLBACK)).recycle();
        }
    }

    public static final class SearchBinder extends HostBinder {
        private static final String CALLBACK = SDK + "ISearchCallback";
        public IBinder callback;
        public boolean boxShown;
        public CharSequence hint;
        public CharSequence query;
        public List<Suggestion> suggestions = new ArrayList<>();

        SearchBinder() {
            super(SDK + "ISearchController");
        }

        @Override
        boolean handle(int code, Parcel data) {
            switch (code) {
                case 1:
                case 2:
                    boxShown = code == 1;
                    return true;
                case 3:
                    suggestions = data.createTypedArrayList(Suggestion.CREATOR);
                    return true;
                case 4:
                    query = readText(data);
                    return true;
                case 5:
                    callback = data.readStrongBinder();
                    return true;
                case 6:
                    hint = readText(data);
                    return true;
                default:
                    return false;
            }
        }

        /** The driver typed text into the search box. */
        public void type(String text) {
            Parcel data = request(CALLBACK);
            data.writeString(text);
            send(callback, 3, data).recycle();
        }

        /** The driver submitted a query; true when the app took it. */
        public boolean submit(String text) {
            Parcel data = request(CALLBACK);
            data.writeString(text);
            Parcel reply = send(callback, 4, data);
            boolean taken = reply.readInt() != 0;
            reply.recycle();
            return taken;
        }

        /** The driver picked the suggestion at position. */
        public void pick(int position) {
            Parcel data = request(CALLBACK);
            data.writeInt(1);
            suggestions.get(position).writeToParcel(data, 0);
            send(callback, 5, data).recycle();
        }

        /** The driver closed the search box. */
        public void close() {
            send(callback, 2, request(CALLBACK)).recycle();
        }
    }
}
