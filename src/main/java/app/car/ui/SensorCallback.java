package app.car.ui;

public class SensorCallback extends h.a.a.d_2 {

    public final CarMainActivity activity;

    public SensorCallback(CarMainActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void a(h.a.a.a_2 car) {
        // A failed "sensor" lookup is only printed. The search box setup is then skipped without
        // stopping the activity.
        try {
            car.wrapper.sensor.SensorManagerBase sensorManager = (car.wrapper.sensor.SensorManagerBase) car.e("sensor");

            sensorManager.registerListener(new SearchBoxSetup(this), 11, 0);

        } catch (car.wrapper.CarException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void b(h.a.a.a_2 car) {

    }
}
