package androidx.fragment.app;

import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;

import app.webgame.WebGameFragment;

/**
 * Back goes back in the WebView when it can; otherwise the press is passed on to the activity.
 */
public class WebBackPressedCallback extends OnBackPressedCallback {
    public final WebGameFragment fragment;

    public WebBackPressedCallback(WebGameFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        WebView webView = (WebView) fragment.binding.root;
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // Disabled first, or the dispatcher would hand the press straight back to this
            // callback and it would never reach the activity.
            setEnabled(false);
            fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
