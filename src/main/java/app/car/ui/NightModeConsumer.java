/*
 * Passes one fixed night-mode value to every fragment it is handed, so it suits forEach-style
 * iteration over a fragment list. The value is set once in the constructor and read on each
 * accept.
 */
package app.car.ui;

import androidx.fragment.app.Fragment;

import app.events.NightModeListener;

import java.util.function.Consumer;

/**
 * Passes the night mode to each fragment. Fragments not implementing NightModeListener are skipped,
 * and a non-Fragment throws ClassCastException.
 */
public final class NightModeConsumer implements Consumer {
    public final int nightMode;

    @Override
    public final void accept(Object obj) {
        Fragment fragment = (Fragment)obj;
        if (fragment instanceof NightModeListener) {
            ((NightModeListener) fragment).accept(nightMode);
        }
    }

    public NightModeConsumer(int nightMode) {
        this.nightMode = nightMode;
    }
}
