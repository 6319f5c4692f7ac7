package app.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import im.delight.android.webview.AdvancedWebView;

import java.lang.ref.WeakReference;

/**
 * Forwards WebView callbacks to webView.mCustomWebViewClient when it is set, and otherwise to the
 * default WebViewClient behaviour. URL loading also applies the hostname list in
 * webView.mPermittedHostnames and hands special schemes to other apps.
 */
public class DelegatingWebViewClient extends WebViewClient {

  public final AdvancedWebView webView;

  /**
   * The fields of webView are read on each callback, so later changes to them apply at once.
   */
  public DelegatingWebViewClient(final AdvancedWebView webView) {
    super();
    this.webView = webView;
  }

  @Override
  @SuppressLint("NewApi")
  public WebResourceResponse shouldInterceptRequest(final WebView view, final WebResourceRequest request) {
    if (this.webView.mCustomWebViewClient != null) {
      return this.webView.mCustomWebViewClient.shouldInterceptRequest(view, request);
    } else {
      return super.shouldInterceptRequest(view, request);
    }
  }

  /**
   * The order is: host check, then webView.mCustomWebViewClient, then custom schemes, and last the
   * load in this view. Every path returns true, so the WebView itself never continues the original
   * navigation.
   */
  @Override
  public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
    // enforce domain policy: every host is permitted while the list of permitted hostnames is empty
    boolean permitted;
    if (this.webView.mPermittedHostnames.size() == 0) {
      permitted = true;
    } else {
      final Uri parsed = Uri.parse(url);
      final String host = parsed.getHost();
      permitted = false;

      // URLs without a host, such as tel: or mailto:, fail here. With a non-empty list they are
      // blocked before reaching the scheme handling below.
      if (host != null && host.matches("^[a-zA-Z0-9._!~*')(;:&=+$,%\\[\\]-]*$")) {
        final String userInfo = parsed.getUserInfo();

        // User info must use the same characters minus square brackets; any other character blocks
        // the URL.
        if (userInfo == null || userInfo.matches("^[a-zA-Z0-9._!~*')(;:&=+$,%-]*$")) {
          for (String hostname : this.webView.mPermittedHostnames) {
            // This matches the name itself or a subdomain. With "example.com" listed,
            // "m.example.com" passes but "badexample.com" does not, since the dot is required. The
            // comparison is case-sensitive.
            if (host.equals(hostname) || host.endsWith("." + hostname)) {
              permitted = true;
              break;
            }
          }
        }
      }
    }

    if (! permitted) {
      // stop loading and notify the application if the page was not in the list of permitted websites and pages

      if (this.webView.mListener != null) {
        // Blocked URLs are reported to webView.mListener.onExternalPageRequest before the load is cancelled.
        this.webView.mListener.onExternalPageRequest(url);
      }

      return true;
    }

    // continue with custom `WebViewClient`
    if (this.webView.mCustomWebViewClient != null) {
      // Only a true result stops processing; false falls through to the scheme handling.
      if (this.webView.mCustomWebViewClient.shouldOverrideUrlLoading(view, url)) {
        return true;
      }
    }

    // handle `tel:`, `whatsapp:` and other custom URIs
    Uri uri = Uri.parse(url);
    Intent intent = null;
    final String scheme = uri.getScheme();

    if (scheme != null) {
      if (scheme.equals("tel")) {
        intent = new Intent(Intent.ACTION_DIAL, uri);
      } else if (scheme.equals("sms")) {
        intent = new Intent(Intent.ACTION_SENDTO, uri);
      } else if (scheme.equals("mailto")) {
        intent = new Intent(Intent.ACTION_SENDTO, uri);
      } else if (scheme.equals("whatsapp")) {
        intent = new Intent(Intent.ACTION_SENDTO, uri);
        // This restricts the intent to com.whatsapp. If that app is absent, startActivity throws
        // ActivityNotFoundException, which is caught below.
        intent.setPackage("com.whatsapp");
      }
    }

    if (intent != null) {
      // This flag is needed when starting from a non-Activity context, as in the getContext()
      // fallback below.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

      try {
        // Uses the activity from webView.mActivity when both the reference and what get() returns are
        // non-null, and otherwise uses the view's own context.
        if (this.webView.mActivity != null && this.webView.mActivity.get() != null) {
          this.webView.mActivity.get().startActivity(intent);
        } else {
          this.webView.getContext().startActivity(intent);
        }
      } catch (final ActivityNotFoundException e) {
        // application not found to handle the intent
      }

      // Even when no app handled the intent, returning true stops the WebView from trying to load
      // the custom scheme.
      return true;
    }

    // unknown scheme, load URL in web view
    view.loadUrl(url);
    return true;
  }

  @Override
  public void onReceivedHttpAuthRequest(final WebView view, final HttpAuthHandler handler, final String host, final String realm) {
    if (this.webView.mCustomWebViewClient != null) {
      this.webView.mCustomWebViewClient.onReceivedHttpAuthRequest(view, handler, host, realm);
    } else {
      super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }
  }

  @Override
  public void onLoadResource(final WebView view, final String url) {
    if (this.webView.mCustomWebViewClient != null) {
      this.webView.mCustomWebViewClient.onLoadResource(view, url);
    } else {
      super.onLoadResource(view, url);
    }
  }

  @Override
  public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
    // webView.mListener hears of page start and finish only while webView.hasError() returns false,
    // but webView.mCustomWebViewClient is told in every case.
    if (! this.webView.hasError()) {
      if (this.webView.mListener != null) {
        this.webView.mListener.onPageStarted(url, favicon);
      }
    }

    if (this.webView.mCustomWebViewClient != null) {
      this.webView.mCustomWebViewClient.onPageStarted(view, url, favicon);
    }
  }

  @Override
  public void onPageFinished(final WebView view, final String url) {
    if (! this.webView.hasError()) {
      if (this.webView.mListener != null) {
        this.webView.mListener.onPageFinished(url);
      }
    }

    if (this.webView.mCustomWebViewClient != null) {
      this.webView.mCustomWebViewClient.onPageFinished(view, url);
    }
  }

  @Override
  public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
    // remember the time of the last error
    this.webView.mLastError = System.currentTimeMillis();

    // The timestamp is stored before either listener runs, so both see it already updated.
    if (this.webView.mListener != null) {
      this.webView.mListener.onPageError(errorCode, description, failingUrl);
    }

    if (this.webView.mCustomWebViewClient != null) {
      this.webView.mCustomWebViewClient.onReceivedError(view, errorCode, description, failingUrl);
    }
  }

  @Override
  @SuppressLint("NewApi")
  public void onReceivedLoginRequest(final WebView view, final String realm, final String account, final String args) {
    if (this.webView.mCustomWebViewClient != null) {
      this.webView.mCustomWebViewClient.onReceivedLoginRequest(view, realm, account, args);
    } else {
      super.onReceivedLoginRequest(view, realm, account, args);
    }
  }

  @Override
  public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
    // With webView.mCustomWebViewClient set, it alone decides whether to proceed or cancel; otherwise the default
    // WebViewClient cancels the load.
    if (this.webView.mCustomWebViewClient != null) {
      this.webView.mCustomWebViewClient.onReceivedSslError(view, handler, error);
    } else {
      super.onReceivedSslError(view, handler, error);
    }
  }

  @Override
  public void onScaleChanged(final WebView view, final float oldScale, final float newScale) {
    if (this.webView.mCustomWebViewClient != null) {
      this.webView.mCustomWebViewClient.onScaleChanged(view, oldScale, newScale);
    } else {
      super.onScaleChanged(view, oldScale, newScale);
    }
  }

  @Override
  public void onUnhandledKeyEvent(final WebView view, final KeyEvent event) {
    if (this.webView.mCustomWebViewClient != null) {
      this.webView.mCustomWebViewClient.onUnhandledKeyEvent(view, event);
    } else {
      super.onUnhandledKeyEvent(view, event);
    }
  }

  /**
   * The older String overload, forwarded the same way as the request-based one above.
   */
  @SuppressLint("NewApi")
  @Override
  public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
    if (this.webView.mCustomWebViewClient != null) {
      return this.webView.mCustomWebViewClient.shouldInterceptRequest(view, url);
    } else {
      return super.shouldInterceptRequest(view, url);
    }
  }

  @Override
  public boolean shouldOverrideKeyEvent(final WebView view, final KeyEvent event) {
    if (this.webView.mCustomWebViewClient != null) {
      return this.webView.mCustomWebViewClient.shouldOverrideKeyEvent(view, event);
    } else {
      return super.shouldOverrideKeyEvent(view, event);
    }
  }

  @Override
  public void onFormResubmission(final WebView view, final Message dontResend, final Message resend) {
    if (this.webView.mCustomWebViewClient != null) {
      this.webView.mCustomWebViewClient.onFormResubmission(view, dontResend, resend);
    } else {
      super.onFormResubmission(view, dontResend, resend);
    }
  }

  @Override
  public void doUpdateVisitedHistory(final WebView view, final String url, final boolean isReload) {
    if (this.webView.mCustomWebViewClient != null) {
      this.webView.mCustomWebViewClient.doUpdateVisitedHistory(view, url, isReload);
    } else {
      super.doUpdateVisitedHistory(view, url, isReload);
    }
  }

  @SuppressLint("NewApi")
  @Override
  public void onReceivedClientCertRequest(final WebView view, final ClientCertRequest request) {
    if (this.webView.mCustomWebViewClient != null) {
      this.webView.mCustomWebViewClient.onReceivedClientCertRequest(view, request);
    } else {
      super.onReceivedClientCertRequest(view, request);
    }
  }

}
