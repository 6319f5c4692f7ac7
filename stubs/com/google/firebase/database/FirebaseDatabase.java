// Stand-in for the Firebase remote database: one in-process store of values and listeners per path.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    final Map<String, Object> values = new HashMap<>();
    final Map<String, List<ValueEventListener>> listeners = new HashMap<>();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        // Only slashes are trimmed; Firebase also rejects paths containing . # $ [ or ].
        return new DatabaseReference(this, path.replaceAll("^/+|/+$", ""));
    }

    synchronized List<ValueEventListener> listenersOf(String path) {
        return listeners.computeIfAbsent(path, p -> new ArrayList<>());
    }
}
