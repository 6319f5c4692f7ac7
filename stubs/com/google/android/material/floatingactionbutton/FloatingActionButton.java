// Stand-in for the Material components library: a round button floating over the content.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hides the button (listener and animation are not used). */
    public void i(Object listener, boolean animate) {
        setVisibility(GONE);
    }

    /** Shows the button (listener and animation are not used). */
    public void o(Object listener, boolean animate) {
        setVisibility(VISIBLE);
    }
}
