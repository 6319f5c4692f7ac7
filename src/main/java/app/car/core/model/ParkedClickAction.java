/*
 * Adapts a ClickHandle into an Action whose perform forwards a click to that handle.
 */
package app.car.core.model;

import com.google.android.libraries.car.app.model.ParkedOnlyOnClickListener;

import app.lib.common.car.client.core.action.Action;

/** {@link Action} that forwards to a {@link ParkedOnlyOnClickListener}. */
public final class ParkedClickAction implements Action {

    public final ClickHandle handle;

    public ParkedClickAction(ClickHandle handle) {
        this.handle = handle;
    }

    /**
     * The handle must also be a ParkedOnlyOnClickListener, or this cast throws ClassCastException.
     */
    @Override
    public final void perform() {
        ((ParkedOnlyOnClickListener) this.handle).onClick();
    }
}
