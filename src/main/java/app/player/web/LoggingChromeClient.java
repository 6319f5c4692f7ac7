/*
 * A chrome client that writes each JavaScript alert message to the error log, then lets the
 * default alert handling run.
 */
package app.player.web;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class LoggingChromeClient extends WebChromeClient
{
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage)
    {
        // Console messages keep the default handling and are not logged.
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result)
    {
        Log.e("alert", message);
        return super.onJsAlert(view, url, message, result);
    }
}
