package app.auto.speech;

import app.player.web.BaseFragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import as4.ffff.crooporwi.caccaacacaca.R;

public class SpeechNotAvailableFragment extends BaseFragment {
    @Override
    public boolean isBackHandled() {
        return false;
    }

    public TextView actionButton;
    public ImageView backImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_car_speach_recognition_not_vailable, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        app.car.ui.CarMainActivity.updateTitle(getMainActivity());
        actionButton = view.findViewById(R.id.actionButton);
        backImage = view.findViewById(R.id.backImageView);
        actionButton.setOnClickListener(new MarketClickListener(this));
        backImage.setOnClickListener(new SpeechBackClickListener(this));
    }

    @Override
    public void onPrimaryAction() {
        // The primary action does the same as tapping the action button.
        openMarket();
    }

    void lambdaBackFragment() {
        getMainActivity().popFragment();
    }

    public final void openMarket() {
        getContext().startActivity(new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("market://details?id=" + "com.google.android.googlequicksearchbox")));
    }

}
