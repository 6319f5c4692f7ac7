package app.car.core.navigation;

import com.google.android.libraries.car.app.navigation.NavigationManager;

import app.lib.common.car.client.core.action.Action;
import app.lib.common.car.client.core.action.NavigationHelper;

import java.util.Objects;

/** {@link Action} that checks its {@link NavigationManager} and then calls the {@link NavigationHelper}. */
public final class NavigationAction implements Action {

    public final NavigationManager manager;

    public NavigationAction(NavigationManager manager) {
        this.manager = manager;
    }

    @Override
    public final void perform() {
        // A null manager fails fast here. The manager is only checked and never passed to
        // dispatch.
        Objects.requireNonNull(this.manager);
        NavigationHelper.dispatch();
    }
}
