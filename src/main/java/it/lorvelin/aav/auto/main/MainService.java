package it.lorvelin.aav.auto.main;

import app.car.ui.CarMainActivity;

import app.search.sdk.a_2;
import app.search.sdk.b;

/**
 * Returns the activity class used for the car screen; it must extend a_2.
 */
public class MainService extends b {

    @Override
    public Class<? extends a_2>getCarActivity() {
        return CarMainActivity.class;
    }

}
