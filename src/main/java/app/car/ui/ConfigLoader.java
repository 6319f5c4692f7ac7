package app.car.ui;

public class ConfigLoader implements d.c.c.o.q_2 {

    public final CarMainActivity activity;
    public final d.c.c.o.f fetchTask;

    public ConfigLoader(CarMainActivity _activity, d.c.c.o.f _fetchTask) {
        this.activity = _activity;
        this.fetchTask = _fetchTask;
    }

    @Override
    public void a(d.c.c.o.c _databaseError) {
        fetchTask.b(this);
    }

    /**
     * The fetched value is stored as text under "config" in the "PeldaRel" preferences. commit()
     * writes synchronously.
     */
    @Override
    public void b(d.c.c.o.b _config) {
        String configJson = d.c.c.o.u.z0.o.a_2.b(_config.a.a.getValue(), String.class);

        activity.getSharedPreferences("PeldaRel", 0).edit().putString("config", configJson).commit();

        fetchTask.b(this);

    }
}
