// Stand-in for the Firebase remote database: a path whose value is read and written on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Task;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** The last segment of the path. */
    public String getKey() {
        // An empty root path gives an empty key here, unlike Firebase, which returns null for the
        // root.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Object value;
        synchronized (database) {
            database.listenersOf(path).add(listener);
            value = database.values.get(path);
        }
        deliver(listener, value);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        synchronized (database) {
            database.listenersOf(path).remove(listener);
        }
    }

    public Task<Void> setValue(Object value) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        // The licence entries are never written nor read back: "pro" answers nothing.
        if (path.equals("pro") || path.startsWith("pro/")) {
            post(() -> source.setException(new RuntimeException("Permission denied")));
            return source.getTask();
        }
        synchronized (database) {
            if (value == null) {
                database.values.remove(path);
            } else {
                database.values.put(path, value);
            }
            // Only this exact path's listeners hear the write; in Firebase, listeners on parent
            // paths also see it.
            for (ValueEventListener listener : database.listenersOf(path)) {
                deliver(listener, value);
            }
        }
        post(() -> source.setResult(null));
        return source.getTask();
    }

    private void deliver(ValueEventListener listener, Object value) {
        post(() -> {
            synchronized (database) {
                if (!database.listenersOf(path).contains(listener)) {
                    return;
                }
            }
            listener.onDataChange(new DataSnapshot(value));
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
