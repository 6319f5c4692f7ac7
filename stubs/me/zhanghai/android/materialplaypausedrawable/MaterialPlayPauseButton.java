// Stand-in for the material play/pause button library: an image button that draws a play sign
// in state Play and a pause sign in state Pause.
package me.zhanghai.android.materialplaypausedrawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class MaterialPlayPauseButton extends ImageButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MaterialPlayPauseDrawable.State state = MaterialPlayPauseDrawable.State.Play;

    public MaterialPlayPauseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        setContentDescription("Play");
    }

    public MaterialPlayPauseDrawable.State getState() {
        return state;
    }

    public void setState(MaterialPlayPauseDrawable.State state) {
        this.state = state;
        setContentDescription(state == MaterialPlayPauseDrawable.State.Play ? "Play" : "Pause");
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColorFilter(getColorFilter());
        float size = Math.min(getWidth(), getHeight()) / 4f;
        float x = getWidth() / 2f, y = getHeight() / 2f;
        if (state == MaterialPlayPauseDrawable.State.Play) {
            Path path = new Path();
            path.moveTo(x - size * 0.8f, y - size);
            path.lineTo(x + size, y);
            path.lineTo(x - size * 0.8f, y + size);
            path.close();
            canvas.drawPath(path, paint);
        } else {
            canvas.drawRect(x - size, y - size, x - size / 3, y + size, paint);
            canvas.drawRect(x + size / 3, y - size, x + size, y + size, paint);
        }
    }
}
