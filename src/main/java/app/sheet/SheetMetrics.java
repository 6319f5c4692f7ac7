package app.sheet;

import com.google.android.material.card.MaterialCardView;

/** Metrics for {@link BottomSheetView} animations. */
public class SheetMetrics {

    /** The width of the card when it's collapsed. */
    public float collapsedWidth;

    /** The height of the card when it's collapsed. */
    public float collapsedHeight;

    /** The width of the view when it's fully expanded. */
    public float expandedWidth;

    /** The height of the view when it's fully expanded. */
    public float expandedHeight;

    /** The card's corner radius when the metrics were captured. */
    public float startRadius;

    /** The corner radius at fraction 0 of the width animation. */
    public float endRadius;

    /** The card view for captured metrics. */
    public MaterialCardView card;
}
