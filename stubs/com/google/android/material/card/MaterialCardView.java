// Stand-in for the Material components library: a card whose corner radius and colour live in
// a rounded background.
package com.google.android.material.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MaterialCardView extends FrameLayout {

    private final GradientDrawable background = new GradientDrawable();

    public MaterialCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Colour and radius are fixed here; cardBackgroundColor and cardCornerRadius in attrs are
        // ignored, unlike the Material card.
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        setBackground(background);
    }

    public float getRadius() {
        return background.getCornerRadius();
    }

    public void setRadius(float radius) {
        background.setCornerRadius(radius);
    }

    public void setCardBackgroundColor(int color) {
        background.setColor(color);
    }
}
