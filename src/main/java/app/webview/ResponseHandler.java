package app.webview;

import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

/**
 * Logs whether the client served a URL or left it to the WebView, and passes the response on.
 */
public final class ResponseHandler {
    public final WebResourceResponse handle(WebResourceRequest request, WebResourceResponse response) {
        if (response != null) {
            // A non-null response was served by the client; null leaves the URL to the WebView.
            Log.d("WebResourceClient", "Served by client: " + request.getUrl());
        } else {
            Log.d("WebResourceClient", "Left to WebView: " + request.getUrl());
        }
        return response;
    }
}
