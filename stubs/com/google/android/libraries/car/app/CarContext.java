// Stand-in for the Car App library: the car context that hands out car services.
package com.google.android.libraries.car.app;

import android.content.Context;
import android.content.ContextWrapper;

public class CarContext extends ContextWrapper {
    private final ScreenManager screenManager = new ScreenManager();

    public CarContext(Context base) {
        super(base);
    }

    /**
     * Only ScreenManager here; the library also serves AppManager and NavigationManager.
     */
    public <T> T getCarService(Class<T> serviceClass) {
        if (serviceClass == ScreenManager.class) {
            return serviceClass.cast(screenManager);
        }
        throw new IllegalArgumentException("Not a car service: " + serviceClass.getName());
    }
}
