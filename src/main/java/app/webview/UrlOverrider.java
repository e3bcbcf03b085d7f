/*
 * Contract that decides whether a WebView URL load is overridden.
 */
package app.webview;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public interface UrlOverrider {
    boolean shouldOverride(WebView view, WebResourceRequest request);
}
