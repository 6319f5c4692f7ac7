/*
 * Update listener added next to the height listener on every sheet animator: each frame it sets
 * the card's corner radius and width from the animated value, then requests layout.
 */
package app.sheet;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import app.peldarel.PeldaRelUtils;

/** A callback triggered during the width animation of the bottom sheet. */
public final class WidthAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final BottomSheetView owner;

    public WidthAnimatorListener(BottomSheetView owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float fractionAnim = (float) valueAnimator.getAnimatedValue();

        // With startRadius 16 and endRadius 0, a value of 0.25 gives (16 - 0) * 0.25 + 0 = 4; a
        // value of 1 restores the captured radius.
        owner.metrics.card
                .setRadius((owner.metrics.startRadius - owner.metrics.endRadius) * fractionAnim
                        + owner.metrics.endRadius);

        ViewGroup.LayoutParams layoutParams = owner.metrics.card.getLayoutParams();
        layoutParams.width = (int) PeldaRelUtils.lerpFloat(
                owner.metrics.collapsedWidth, owner.metrics.expandedWidth, fractionAnim);

        owner.metrics.card.requestLayout();
    }
}
