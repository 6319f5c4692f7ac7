/*
 * Runnable posted to the web view's queue so that lambdaHideProgress hides the progress bar on the
 * UI thread.
 */
package app.auto.profile;

public final class HideProgressRunnable implements Runnable {
    public final MyProfileFragment fragment;

    public HideProgressRunnable(final MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.lambdaHideProgress();
    }
}
