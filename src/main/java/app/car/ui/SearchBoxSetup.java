package app.car.ui;

/**
 * Each sensor event replaces the search button's listener with one bound to that driving status.
 */
public final class SearchBoxSetup implements car.wrapper.sensor.SensorManagerBase.SensorListener {
    public final SensorCallback presenter;

    @Override
    public final void onEvent(car.wrapper.sensor.SensorManagerBase source, car.wrapper.sensor.SensorEvent drivingStatus) {
        presenter.activity.searchButton.setOnClickListener(
                new VoiceClickListener(presenter, drivingStatus));
    }

    public SearchBoxSetup(SensorCallback presenter) {
        this.presenter = presenter;
    }
}
