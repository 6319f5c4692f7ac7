/*
 * Shows the car sign-in screen. Its action button starts LoginActivity with the sign-in URL from
 * the "URL" argument, and its back button pops this screen. Both listeners are set after the base
 * class's onViewCreated.
 */
package app.login;

import app.player.web.BaseFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import as4.ffff.crooporwi.caccaacacaca.R;

import it.lorvelin.aav.mobile.LoginActivity;

/**
 * Asks the user to sign in on the phone: the action opens LoginActivity with the sign-in URL.
 */
public class LoginFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_car_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.actionButton).setOnClickListener(v -> onPrimaryAction());
        view.findViewById(R.id.backImageView).setOnClickListener(v -> getMainActivity().popFragment());
    }

    @Override
    public void onPrimaryAction() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        // The activity starts in a new task, the same flag the tests check for the phone pro
        // screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // args must hold a String under "URL": a null args throws here, and a non-String value
        // fails the cast before anything starts.
        intent.putExtra("loginurl", (String) args.get("URL"));
        startActivity(intent);
    }
}
