package app.webgame;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hands the WebView's requests to the fragment's loader chain and its link loads to its URL chain.
 */
public class GameWebViewClient extends WebViewClient {
    public final WebGameFragment fragment;

    public GameWebViewClient(WebGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // A null response lets the WebView load the request itself.
        return fragment.interceptorChain.load(view.getContext(), view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // True keeps the WebView from loading the URL; false lets it navigate as usual.
        return fragment.urlChain.shouldOverride(view, request);
    }
}
