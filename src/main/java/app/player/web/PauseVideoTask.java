/*
 * Calls the page's window.pause() through a javascript: URL, then has the fragment record the play
 * state.
 */
package app.player.web;

public final class PauseVideoTask implements Runnable {
    public final WebVideoFragment outer;
    @Override
    public final void run() {
        WebVideoFragment me = this.outer;
        me.webView.loadUrl("javascript: window.pause()");
        me.recordPlayState();
    }

    public PauseVideoTask(WebVideoFragment outer) {
        this.outer = outer;
    }
}
