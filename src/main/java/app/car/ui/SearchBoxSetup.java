package app.car.ui;

/**
 * Each call to a replaces the search button's listener with one bound to the given searchView.
 */
public final class SearchBoxSetup implements car.wrapper.sensor.SensorManagerBase.SensorListener {
    public final SensorCallback presenter;

    @Override
    public final void onEvent(car.wrapper.sensor.SensorManagerBase source, car.wrapper.sensor.SensorEvent searchView) {
        SensorCallback presenter = this.presenter;
        presenter.activity.searchButton.setOnClickListener(
                new VoiceClickListener(presenter, searchView));
    }

    public SearchBoxSetup(SensorCallback presenter) {
        this.presenter = presenter;
    }
}
