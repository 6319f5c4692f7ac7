// Stand-in for the YouTube player library: a seek bar in seconds that follows the player.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

/**
 * Only a bar here: unlike the library view, it shows no current-time or length labels and ignores
 * state changes.
 */
public class YouTubePlayerSeekBar extends LinearLayout implements YouTubePlayerListener, SeekBar.OnSeekBarChangeListener {

    public final SeekBar seekBar;
    private YouTubePlayerSeekBarListener listener;
    private boolean dragging;
    private final Paint paint = new Paint();

    public YouTubePlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(this);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        setWillNotDraw(false);
    }

    /** Draws the track and the played part as plain bars, under the seek bar's thumb. */
    @Override
    protected void onDraw(Canvas canvas) {
        float left = seekBar.getLeft() + seekBar.getPaddingLeft();
        float width = seekBar.getRight() - seekBar.getPaddingRight() - left;
        float half = 3 * getResources().getDisplayMetrics().density;
        float y = seekBar.getTop() + seekBar.getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(left, y - half, left + width, y + half, paint);
        paint.setColor(Color.RED);
        float played = seekBar.getMax() > 0 ? width * seekBar.getProgress() / seekBar.getMax() : 0;
        canvas.drawRect(left, y - half, left + played, y + half, paint);
    }

    public void setYoutubePlayerSeekBarListener(YouTubePlayerSeekBarListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReady(YouTubePlayer youTubePlayer) {
    }

    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
    }

    @Override
    public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
        if (!dragging) {
            seekBar.setProgress((int) second);
        }
    }

    @Override
    public void onVideoDuration(YouTubePlayer youTubePlayer, float duration) {
        seekBar.setMax((int) duration);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        dragging = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        dragging = false;
        if (listener != null) {
            listener.seekTo(bar.getProgress());
        }
    }
}
