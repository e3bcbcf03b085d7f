/*
 * Contract for producing a WebView resource response from only a context and a request, without
 * the WebView.
 */
package app.webview;

import android.content.Context;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

public interface RequestLoader {
    WebResourceResponse loadRequest(Context context, WebResourceRequest request);
}
