package it.lorvelin.aav.auto.main;

import app.car.ui.CarMainActivity;

import app.search.sdk.ActivityHost;
import app.search.sdk.CarActivityService;

/**
 * Returns the activity class used for the car screen; it must extend ActivityHost.
 */
public class MainService extends CarActivityService {

    @Override
    public Class<? extends ActivityHost>getCarActivity() {
        return CarMainActivity.class;
    }

}
