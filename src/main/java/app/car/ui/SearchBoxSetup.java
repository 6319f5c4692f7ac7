package app.car.ui;

/**
 * Each call to a replaces the search button's listener with one bound to the given searchView.
 */
public final class SearchBoxSetup implements h.a.a.l.b.a_2 {
    public final SensorCallback presenter;

    @Override
    public final void a(h.a.a.l.b source, h.a.a.l.a_2 searchView) {
        SensorCallback presenter = this.presenter;
        presenter.activity.searchButton.setOnClickListener(
                new VoiceClickListener(presenter, searchView));
    }

    public SearchBoxSetup(SensorCallback presenter) {
        this.presenter = presenter;
    }
}
