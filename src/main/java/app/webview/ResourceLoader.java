/*
 * Contract for supplying a response to a WebView resource request, where CompositeResourceLoader
 * treats a null return as declining.
 */
package app.webview;

import android.content.Context;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface ResourceLoader {
    WebResourceResponse load(Context context, WebView view, WebResourceRequest request);
}
