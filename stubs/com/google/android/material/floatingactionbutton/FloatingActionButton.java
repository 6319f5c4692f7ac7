// Stand-in for the Material components library: a round button floating over the content.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hides the button (listener and fromUser are not used). */
    public void hide(Object listener, boolean fromUser) {
        // Hides at once; the library button animates when it can.
        setVisibility(GONE);
    }

    /** Shows the button (listener and fromUser are not used). */
    public void show(Object listener, boolean fromUser) {
        setVisibility(VISIBLE);
    }
}
