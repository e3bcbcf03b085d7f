/*
 * Fetches a WebView request through a WebViewResourceClient and passes the result through the
 * ResponseHandler, which logs the URL and returns the response unchanged. A null result makes the
 * WebView load the URL itself.
 */
package app.webview;

import android.content.Context;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * Loads through the app's HTTP client and hands the outcome to the response handler.
 */
public final class ClientResourceLoader implements ResourceLoader {
    public final WebViewResourceClient client;
    public final ResponseHandler handler;

    public ClientResourceLoader(WebViewResourceClient client, ResponseHandler handler) {
        this.client = client;
        this.handler = handler;
    }

    @Override
    public final WebResourceResponse load(Context context, WebView view, WebResourceRequest request) {
        t0.t_2.j(view, "view");
        t0.t_2.j(request, "request");
        WebResourceResponse response = this.client.loadRequest(context, request);
        // The handler is given the request as well as the response so that its log line can name
        // the URL. A null response goes back as null.
        return this.handler.handle(request, response);
    }
}
