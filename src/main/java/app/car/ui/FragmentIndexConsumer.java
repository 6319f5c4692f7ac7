package app.car.ui;

import androidx.fragment.app.Fragment;

import app.events.ValueCallback2;

import java.util.function.Consumer;

/**
 * Passes the night mode to each fragment. Fragments not implementing ValueCallback2 are skipped,
 * and a non-Fragment throws ClassCastException.
 */
public final class FragmentIndexConsumer implements Consumer {
    public final int nightMode;

    @Override
    public final void accept(Object obj) {
        Fragment fragment = (Fragment)obj;
        if (fragment instanceof ValueCallback2) {
            ((ValueCallback2) fragment).accept(nightMode);
        }
    }

    public FragmentIndexConsumer(int nightMode) {
        this.nightMode = nightMode;
    }
}
