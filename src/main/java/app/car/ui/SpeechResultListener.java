/*
 * Turns a recognized phrase into a search. The text becomes a UrlParamMap, which is passed as args
 * to the SearchFragment screen, and the speech progress view is then hidden.
 */
package app.car.ui;

import android.view.View;

import app.auto.search.SearchFragment;
import app.auto.search.UrlParamMap;

import net.gotev.speech.SpeechDelegate;

public class SpeechResultListener implements SpeechDelegate {

    public final CarMainActivity activity;

    public SpeechResultListener(CarMainActivity _activity) {
        this.activity = _activity;
    }

    public void onSpeechResult(String _result) {
        int defaultValue = SearchFragment.defaultValue;

        UrlParamMap param = new UrlParamMap(_result);

        // The tag is the class name, so this shows a SearchFragment only if one was added in
        // onCreate.
        activity.showFragment(SearchFragment.class.getName(), param);

        activity.speechProgressView.setVisibility(View.GONE);
    }
}
