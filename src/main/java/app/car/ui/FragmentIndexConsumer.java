package app.car.ui;

import androidx.fragment.app.Fragment;

import app.events.NightModeListener;

import java.util.function.Consumer;

/**
 * Gives a fixed position to each fragment. Fragments not implementing NightModeListener are skipped,
 * and a non-Fragment throws ClassCastException.
 */
public final class FragmentIndexConsumer implements Consumer {
    public final int position;

    @Override
    public final void accept(Object obj) {
        int index = this.position;
        Fragment fragment = (Fragment)obj;
        if (fragment instanceof NightModeListener) {
            ((NightModeListener) fragment).accept(index);
        }
    }

    public FragmentIndexConsumer(int position) {
        this.position = position;
    }
}
