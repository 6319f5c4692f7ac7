package app.auto.speech;

import android.view.View;

/**
 * Click handler that opens the store page from the action button.
 */
public final class MarketClickListener implements View.OnClickListener {
    public final SpeechNotAvailableFragment fragment;

    public MarketClickListener(final SpeechNotAvailableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.openMarket();
    }
}
