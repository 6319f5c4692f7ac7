/*
 * Handles taps on the car search button using the driving status captured when the listener was
 * built. When keyboard input is restricted it starts speech recognition and reports failures by
 * showing the speech-not-available screen. Otherwise it opens or closes the search box. The
 * activity's busyFlags[0] is the shared open/closed state: each completed toggle flips it and
 * swaps the button icon to match.
 */
package app.car.ui;

import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import app.auto.speech.SpeechNotAvailableFragment;
import app.search.sdk.SearchBoxController;

import net.gotev.speech.GoogleVoiceTypingDisabledException;
import net.gotev.speech.Speech;
import net.gotev.speech.SpeechRecognitionNotAvailable;

import as4.ffff.crooporwi.caccaacacaca.R;

import java.util.Objects;

public final class VoiceClickListener implements View.OnClickListener {
    public final SensorCallback presenter;
    /**
     * This value is fixed for each listener. SearchBoxSetup builds a new listener for each sensor
     * event, so a click sees the last status delivered.
     */
    public final car.wrapper.sensor.SensorEvent drivingStatus;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(presenter);
        // When keyboard input is restricted the click starts speech recognition. Otherwise it
        // toggles the search box.
        if (drivingStatus.getDrivingStatusData().isKeyboardInputRestricted()) {
            CarMainActivity activity = presenter.activity;
            Objects.requireNonNull(activity);
            try {
                Speech speech = Speech.instance;
                // Speech.instance must be set before any click. The IllegalStateException is not caught
                // here and leaves onClick.
                if (speech != null) {
                    speech.startListening(new SpeechResultListener(activity));
                } else {
                    throw new IllegalStateException("Speech recognition has not been initialized! call init method first!");
                }
            } catch (SpeechRecognitionNotAvailable notAvailable) {
                // Both recognition failures show the same fallback screen with null params; only
                // the voice-typing case also logs.
                activity.showFragment(SpeechNotAvailableFragment.class.getName(), null);
            } catch (GoogleVoiceTypingDisabledException voiceTypingDisabled) {
                activity.showFragment(SpeechNotAvailableFragment.class.getName(), null);
                Log.e("speech", "Google voice typing must be enabled!");
            }
        } else {
            CarMainActivity activity = presenter.activity;
            boolean[] flags = activity.busyFlags;
            // busyFlags[0] being true means an earlier toggle opened the box, so this click closes
            // it and restores the search icon.
            if (flags[0]) {
                activity.controller.getSearchController().hideSearchBox();
                activity.searchButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_baseline_search_24, activity.getTheme()));
            } else {
                SearchBoxController searchBoxController = activity.controller.getSearchController();
                Objects.requireNonNull(searchBoxController);
                Log.d("CSL.SearchController", "showSearchBox");
                if (searchBoxController.callback != null) {
                    try {
                        // A RemoteException here is only logged; the icon still changes and the
                        // flag below still flips.
                        searchBoxController.service.activateSearch();
                    } catch (RemoteException e) {
                        Log.e("CSL.SearchController", "Error enabling search box", e);
                    }
                } else {
                    // This is thrown before the flag flip, so the open/closed state stays as it
                    // was.
                    throw new IllegalStateException("No SearchCallback is set");
                }
                activity.searchButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_baseline_search_off_24, activity.getTheme()));
            }
            boolean[] toggledFlags = activity.busyFlags;
            // The flip runs after both branches; for example, false becomes true once the box has
            // been activated.
            toggledFlags[0] = !toggledFlags[0];
        }
    }

    public VoiceClickListener(SensorCallback presenter, car.wrapper.sensor.SensorEvent drivingStatus) {
        this.presenter = presenter;
        this.drivingStatus = drivingStatus;
    }
}
