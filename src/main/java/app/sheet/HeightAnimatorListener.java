/*
 * Update listener the sheet adds to every open and close animator: each frame it turns the
 * animated value, running between 0 and 1, into a card height and re-lays out the card.
 */
package app.sheet;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import app.peldarel.PeldaRelUtils;

/** A callback triggered during the height animation of the bottom sheet. */
public final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final BottomSheetView owner;

    public HeightAnimatorListener(BottomSheetView owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float fractionAnim = (float) valueAnimator.getAnimatedValue();

        // Reads metrics, so these must exist; expand captures them first, and collapse returns
        // early while they are null.
        ViewGroup.LayoutParams layoutParams = owner.metrics.card.getLayoutParams();
        // The cast to int drops any fraction of a pixel.
        layoutParams.height = (int) PeldaRelUtils.lerpFloat(
                owner.metrics.collapsedHeight, owner.metrics.expandedHeight, fractionAnim);

        owner.metrics.card.requestLayout();
    }
}
