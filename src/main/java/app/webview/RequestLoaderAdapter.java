/*
 * Adapts a RequestLoader to the ResourceLoader interface, so it can be registered with
 * CompositeResourceLoader.addLoader.
 */
package app.webview;

import android.content.Context;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public final class RequestLoaderAdapter implements ResourceLoader {
    public final RequestLoader loader;

    public RequestLoaderAdapter(DefaultRequestLoader loader) {
        this.loader = loader;
    }

    @Override
    public final WebResourceResponse load(Context context, WebView view, WebResourceRequest request) {
        t0.t_2.j(view, "view");
        t0.t_2.j(request, "request");
        // The WebView argument is dropped, so only the context and request reach the wrapped
        // loader.
        return this.loader.loadRequest(context, request);
    }
}
