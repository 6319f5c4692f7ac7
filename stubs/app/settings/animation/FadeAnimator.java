// Stand-in for the settings UI library: fades a view in or out.
package app.settings.animation;

import android.view.View;

public class FadeAnimator {
    public final View view;
    /** True after fading in (alpha above 0). */
    public boolean faded;

    public FadeAnimator(View view) {
        this.view = view;
    }

    /** Animates the view's alpha to the given value. */
    public void animateTo(float alpha) {
        faded = alpha > 0.0f;
        view.animate().alpha(alpha);
    }
}
