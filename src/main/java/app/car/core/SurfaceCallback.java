/*
 * Callbacks an implementer receives for a drawing surface: area changes arrive as a Rect,
 * availability and destruction as the SurfaceContainer.
 */
package app.car.core;

import android.graphics.Rect;

import com.google.android.libraries.car.app.SurfaceContainer;

/** Interface that provides callbacks for a surface. */
public interface SurfaceCallback {

    void onStableAreaChanged(Rect stableArea);

    void onSurfaceAvailable(SurfaceContainer surfaceContainer);

    void onVisibleAreaChanged(Rect visibleArea);

    void onSurfaceDestroyed(SurfaceContainer surfaceContainer);
}
