// Stand-in for the AndroidX constraint layout: a plain frame layout.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Lays out as FrameLayout.
 */
public class ConstraintLayout extends FrameLayout {
    public ConstraintLayout(Context context) {
        super(context);
    }
}
