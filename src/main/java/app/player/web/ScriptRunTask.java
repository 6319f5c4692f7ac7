/*
 * Runs raw script bytes in the fragment's web view by decoding them with the platform charset and
 * loading them as a javascript: URL.
 */
package app.player.web;

import app.interpolation.Interpolation;

public final class ScriptRunTask implements Runnable {
    public final byte[] script;
    public final WebVideoFragment fragment;
    @Override
    public final void run() {
        WebVideoFragment me = this.fragment;
        byte[] data = this.script;
        me.webView.loadUrl(Interpolation.begin("javascript:").append(new String(data)).toString());
    }

    public ScriptRunTask(WebVideoFragment webVideoFragment, byte[] bArr) {
        this.fragment = webVideoFragment;
        this.script = bArr;
    }
}
