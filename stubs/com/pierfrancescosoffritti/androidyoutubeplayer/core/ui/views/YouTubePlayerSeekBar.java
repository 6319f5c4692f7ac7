// Stand-in for the YouTube player library: a seek bar in seconds that follows the player.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import d.a.a.a.b.e;
import d.a.a.a.b.f;
import d.a.a.a.b.h.c;

public class YouTubePlayerSeekBar extends LinearLayout implements c, SeekBar.OnSeekBarChangeListener {

    public final SeekBar seekBar;
    private d.a.a.a.a.e.b listener;
    private boolean dragging;

    public YouTubePlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(this);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setYoutubePlayerSeekBarListener(d.a.a.a.a.e.b listener) {
        this.listener = listener;
    }

    @Override
    public void k(f player) {
    }

    @Override
    public void i(f player, e state) {
    }

    @Override
    public void j(f player, float second) {
        if (!dragging) {
            seekBar.setProgress((int) second);
        }
    }

    @Override
    public void h(f player, float duration) {
        seekBar.setMax((int) duration);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        dragging = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        dragging = false;
        if (listener != null) {
            listener.a(bar.getProgress());
        }
    }
}
