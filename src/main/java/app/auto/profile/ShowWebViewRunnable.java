/*
 * Runnable posted to the web view so that lambdaShowWebView makes the web view visible on the UI
 * thread.
 */
package app.auto.profile;

public final class ShowWebViewRunnable implements Runnable {
    public final MyProfileFragment fragment;

    public ShowWebViewRunnable(final MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.lambdaShowWebView();
    }
}
