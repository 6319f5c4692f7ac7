package app.car.core;

import com.google.android.libraries.car.app.CarContext;
import com.google.android.libraries.car.app.ScreenManager;

/** Helper {@link Runnable} that acts on the {@link ScreenManager} of a {@link CarContext}. */
public final class ScreenManagerRunner implements Runnable {

    public final CarContext context;

    public ScreenManagerRunner(CarContext context) {
        this.context = context;
    }

    @Override
    public final void run() {
        // The manager is looked up from the context on every run rather than stored, so only the
        // context is held.
        ScreenManager screenManager = this.context.getCarService(ScreenManager.class);
        screenManager.pop();
    }
}
