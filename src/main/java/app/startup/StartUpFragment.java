/*
 * Inflates the first car screen. On each creation it reloads the static noTouch flag from the
 * "NO_TOUCH" preference, which is false when unset.
 */
package app.startup;

import app.player.web.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import as4.ffff.crooporwi.caccaacacaca.R;

/**
 * First screen; the user leaves it through the drawer menu. It reads the touchless (TV) mode.
 */
public class StartUpFragment extends BaseFragment {
    /**
     * Static, so any class reads the value last loaded here; it stays false until this fragment
     * has been created once.
     */
    public static boolean noTouch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, when the fragment is attached and getContext is available;
        // mode 0 is private.
        noTouch = getContext().getSharedPreferences("PeldaRel", 0).getBoolean("NO_TOUCH", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_car_start_up, container, false);
    }
}
