/*
 * Runnable whose run requires the stored NavigationManager to be non-null and then calls
 * NavigationHelper.dispatch, which takes no arguments, so the manager only gates the call.
 */
package app.car.core;

import com.google.android.libraries.car.app.navigation.NavigationManager;

import app.lib.common.car.client.core.action.NavigationHelper;

import java.util.Objects;

public final class NavigationStartRunnable implements Runnable {

    public final NavigationManager navigationManager;

    public NavigationStartRunnable(NavigationManager navigationManager) {
        this.navigationManager = navigationManager;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(this.navigationManager);
        NavigationHelper.dispatch();
    }
}
