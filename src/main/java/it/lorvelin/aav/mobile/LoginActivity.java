/*
 * Runs a web login or logout flow in a VeinView and closes once the site navigates to a URL
 * carrying noapp=1. The first page URL comes from the launching intent's "loginurl" extra. A
 * progress bar is shown while each page loads and hidden when it finishes. After every finished
 * page, a script opens the header menu and clicks an entry. The loggingOut flag decides whether
 * StatusBus listeners get onWarning or onMessage before the activity finishes.
 */
package it.lorvelin.aav.mobile;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;

import as4.ffff.crooporwi.caccaacacaca.R;

import com.izikode.izilib.veinview.VeinView;

import app.peldarel.PeldaRelUtils;
import app.events.StatusBus;

import app.webview.veinview.PageFinishClient;
import app.webview.veinview.ActionsHolder;

import androidx.appcompat.app.AppCompatActivity;

public class LoginActivity extends AppCompatActivity {

    public VeinView webView;
    /**
     * Once set to true it stays true for the life of this activity, since nothing here resets it.
     */
    public boolean loggingOut = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);

        webView = PeldaRelUtils.setupWebView(findViewById(R.id.loginRoot), R.id.webView);
        webView.loadUrl(getIntent().getStringExtra("loginurl"));

        webView.setVeinViewClient(new PageFinishClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs on every finished page, including each redirect, so the menu script is
                // injected again on every one.
                progressBar.setVisibility(ProgressBar.GONE);
                // js che apre il menu dell'header e poi clicca il quarto link
                // ytm-compact-link-renderer del menu.
                webView.loadUrl("javascript:document.querySelector(\"#header-bar > header > div > ytm-topbar-menu-button-renderer > button\").onclick();\n" +
                        "document.querySelector(\"#menu > div > ytm-multi-page-menu-renderer > div > ytm-multi-page-menu-section-renderer > ytm-compact-link-renderer:nth-child(4) > button\").onclick();");
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(ProgressBar.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The check ignores case, so "Logout" or "LOGOUT" anywhere in the URL, path or
                // query, also counts. That URL is not checked for noapp.
                if (request.getUrl().toString().toLowerCase().contains("logout")) {
                    loggingOut = true;
                } else {
                    // se c'è il parametro noapp=1, avvisa i listener e torna all'app
                    String noApp = request.getUrl().getQueryParameter("noapp");
                    // For example, a redirect to ...?noapp=1 after an earlier logout URL calls
                    // onWarning(""), and without one it calls onMessage(""). Both pass an empty
                    // string.
                    if (noApp != null && noApp.equals("1")) {
                        if (loggingOut) {
                            for (StatusBus.StatusListener listener : StatusBus.instance.listeners) {
                                listener.onWarning("");
                            }
                        } else {
                            for (StatusBus.StatusListener listener : StatusBus.instance.listeners) {
                                listener.onMessage("");
                            }
                        }
                        finish();
                    }
                }

                // Every path, including logout and noapp URLs, returns what the PageFinishClient
                // superclass decides for the request. The navigation is therefore still handed on
                // even after finish() has been called.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageLoaded(ActionsHolder actionsHolder, String url) {
            }
        });
    }
}
