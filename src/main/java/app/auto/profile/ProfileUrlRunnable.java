/*
 * Runnable that MyProfileFragment posts with a one-second delay; it injects the profile script and
 * re-checks the URL.
 */
package app.auto.profile;

public final class ProfileUrlRunnable implements Runnable {
    public final MyProfileFragment fragment;

    public ProfileUrlRunnable(final MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.lambdaProfileUrl();
    }
}
