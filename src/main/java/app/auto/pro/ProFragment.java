/*
 * Shows the fragment_car_pro screen, which offers the pro version. The open button and the primary
 * action both start ProVersionActivity in a new task, and a back image pops the fragment. The back
 * image is removed from layout when StartUpFragment.noTouch is set, and any key press moves focus
 * onto it. A static flag records whether the screen is shown.
 */
package app.auto.pro;

import app.car.player.CarPlayerFragment;
import app.player.web.BaseFragment;
import app.startup.StartUpFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import as4.ffff.crooporwi.caccaacacaca.R;

import it.lorvelin.aav.mobile.ProVersionActivity;

public class ProFragment extends BaseFragment {

    public TextView openProButton;
    public ImageView backImage;

    /**
     * Static, so shared by all instances; true while this screen is shown to the user.
     */
    public static boolean menuHidden;

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_car_pro, container, false);
    }

    @Override
    public void onHiddenChanged(boolean visible) {
        menuHidden = !visible;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        app.car.ui.CarMainActivity.updateTitle(getMainActivity());
        openProButton = view.findViewById(R.id.openProScreenButton);
        backImage = view.findViewById(R.id.backImageView);
        openProButton.setOnClickListener(new OpenProClickListener(this));
        backImage.setVisibility(StartUpFragment.noTouch ? View.GONE : View.VISIBLE);
        backImage.setOnClickListener(new ProBackClickListener(this));
        backImage.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false leaves every key event unconsumed, so the image's default key
                // handling still runs.
                return false;
            }
        });
    }

    @Override
    public void onPrimaryAction() {
        // The primary action behaves the same as tapping the open-pro button.
        lambdaOpenProScreen();
    }

    @Override
    public void onKeyDown(@NonNull KeyEvent event) {
        // Any key press moves focus to the back image; nothing happens while mView is null.
        if (mView != null) mView.findViewById(R.id.backImageView).requestFocus();
    }

    void lambdaBackFragment() {
        // While CarPlayerFragment.sReady is true a back tap does nothing.
        if (!CarPlayerFragment.sReady)
            getMainActivity().popFragment();
    }

    void lambdaOpenProScreen() {
        Intent intent = new Intent(getContext(), ProVersionActivity.class);
        // FLAG_ACTIVITY_NEW_TASK starts the activity as the root of a new task rather than on this
        // activity's back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
