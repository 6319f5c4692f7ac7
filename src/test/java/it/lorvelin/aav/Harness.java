/*
 * Static steps shared by the test classes. startCar binds the media browser service and a fresh
 * car host, and starts the car activity through MainService. reset undoes everything a test leaves
 * in statics, and every test calls it from @After. The looper helpers run queued or delayed
 * main-thread work, since Robolectric only runs that work when asked. makePro writes the licence
 * flag that some routes check.
 */
package it.lorvelin.aav;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.service.media.MediaBrowserService;

import com.google.android.gms.car.CarApi;
import com.google.firebase.database.FirebaseDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.car.player.CarPlayerFragment;
import app.car.ui.CarMainActivity;
import app.events.DoneBus;
import app.events.EventBus;
import app.events.MessageBus;
import app.events.StatusBus;
import app.events.extra.Marker;
import app.search.sdk.host.LocalCarHost;
import app.sheet.BottomSheetView;
import app.startup.StartUpFragment;
import it.lorvelin.aav.auto.main.MainService;

/** Shared test steps: the car started as Android Auto starts it, the looper, and the statics that outlive a test. */
public final class Harness {
    private Harness() {
    }

    /** Binds MainService, starts its car activity with a fresh car host and media browser service. */
    public static ActivityController<CarMainActivity> startCar() {
        Application app = RuntimeEnvironment.getApplication();
        // This binding must exist before the activity starts, so that media browser connections
        // made during setup find a binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, Marker.class),
                Robolectric.buildService(Marker.class).create().get().onBind(new Intent(MediaBrowserService.SERVICE_INTERFACE)));
        LocalCarHost.reset();
        MainService service = Robolectric.buildService(MainService.class).create().get();
        service.onBind(new Intent());
        @SuppressWarnings("unchecked")
        ActivityController<CarMainActivity> controller =
                (ActivityController<CarMainActivity>) (ActivityController<?>) Robolectric.buildActivity(service.getCarActivity());
        controller.setup();
        // Runs the work that setup posted, so the returned activity has its screens in place.
        idle();
        return controller;
    }

    /** Ends a test: stops the car activity (if any) and clears every static the app and stand-ins keep. */
    public static void reset(ActivityController<?> controller) throws Exception {
        if (controller != null) {
            // The activity is torn down before the statics change, so its destroy callbacks still
            // see this test's objects.
            controller.pause().stop().destroy();
        }
        LocalCarHost.reset();
        CarApi.host = new CarApi();
        net.gotev.speech.Speech.instance = null;
        CarPlayerFragment.sReady = false;
        StartUpFragment.noTouch = false;
        BottomSheetView.initialized = false;
        EventBus.instance = new EventBus();
        DoneBus.instance = new DoneBus();
        MessageBus.instance = new MessageBus();
        StatusBus.instance = new StatusBus();
        // Empties the private values and listeners maps of the FirebaseDatabase instance by
        // reflection, so data from one test does not reach the next. getDeclaredField throws if
        // either field is missing.
        for (String name : new String[] {"values", "listeners"}) {
            Field field = FirebaseDatabase.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(FirebaseDatabase.getInstance())).clear();
        }
    }

    /** The licence, as only a test may write it. */
    public static void makePro() {
        // commit writes synchronously, so the very next licence check already sees it.
        RuntimeEnvironment.getApplication().getSharedPreferences("PeldaRel", 0).edit().putString("config", "test").commit();
    }

    public static void idle() {
        // Runs every task due now on the main looper, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        // Moves the main looper's clock forward and runs each task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for work on plain threads: idles the main looper until the condition holds (at most 5 s). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Each of up to 500 rounds runs the looper and sleeps 10 ms. The check after the loop
        // idles once more, so work finished during the last sleep still counts.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }
}
