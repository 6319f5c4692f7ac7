/*
 * Receives the value at a database path, stores it as text in preferences and unregisters itself,
 * so each registration handles one data event. A cancellation unregisters it too.
 */
package app.car.ui;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

public class ConfigLoader implements ValueEventListener {

    public final CarMainActivity activity;
    public final DatabaseReference fetchTask;

    public ConfigLoader(CarMainActivity _activity, DatabaseReference _fetchTask) {
        this.activity = _activity;
        this.fetchTask = _fetchTask;
    }

    @Override
    public void onCancelled(DatabaseError _databaseError) {
        fetchTask.removeEventListener(this);
    }

    /**
     * The fetched value is stored as text under "config" in the "PeldaRel" preferences. commit()
     * writes synchronously.
     */
    @Override
    public void onDataChange(DataSnapshot _config) {
        String configJson = _config.getValue(String.class);

        activity.getSharedPreferences("PeldaRel", 0).edit().putString("config", configJson).commit();

        // Later changes at the path are not seen until onResume registers a new listener.
        fetchTask.removeEventListener(this);

    }
}
