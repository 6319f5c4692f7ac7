/*
 * Calls window.play() in the page through a javascript: URL, then makes the fragment record the
 * play state.
 */
package app.player.web;

public final class PlayVideoTask implements Runnable {
    public final WebVideoFragment outer;
    @Override
    public final void run() {
        WebVideoFragment me = this.outer;
        me.webView.loadUrl("javascript: window.play()");
        me.recordPlayState();
    }

    public PlayVideoTask(WebVideoFragment p) {
        this.outer = p;
    }
}
