package viewbinding;

import android.view.View;
import android.webkit.WebView;

/**
 * Binding of the game layout, whose root is the WebView.
 */
public final class WebViewBinding {
    /**
     * Callers here cast root to WebView, as the layout's root is the WebView.
     */
    public final View root;
    public final WebView webView;
    public final int third;

    public WebViewBinding(View root, WebView webView, int third) {
        this.root = root;
        this.webView = webView;
        this.third = third;
    }
}
