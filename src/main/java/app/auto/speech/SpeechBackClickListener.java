/*
 * Click listener that forwards taps on the back image to
 * SpeechNotAvailableFragment.lambdaBackFragment, which pops the fragment unconditionally.
 */
package app.auto.speech;

import android.view.View;

public final class SpeechBackClickListener implements View.OnClickListener {
    public final SpeechNotAvailableFragment fragment;

    public SpeechBackClickListener(final SpeechNotAvailableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.lambdaBackFragment();
    }
}
