/*
 * Wraps a Screen and a Lifecycle.Event as a Runnable so the pair can be handed to anything that
 * takes one; run first requires the screen, then branches on whether the event is ON_DESTROY.
 */
package app.car.core;

import androidx.lifecycle.Lifecycle;

import com.google.android.libraries.car.app.Screen;

import java.util.Objects;

/** Helper {@link Runnable} holding a lifecycle event for a {@link Screen}. */
public final class LifecycleEventRunner implements Runnable {

    public final Screen screen;
    public final Lifecycle.Event event;

    public LifecycleEventRunner(Screen screen, Lifecycle.Event event) {
        this.screen = screen;
        this.event = event;
    }

    @Override
    public final void run() {
        // Rejects a missing screen with NullPointerException before the event is looked at.
        Objects.requireNonNull(this.screen);
        if (this.event == Lifecycle.Event.ON_DESTROY) {
            throw null;
        }
        throw null;
    }
}
