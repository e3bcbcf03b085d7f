/*
 * Decides URL overriding by prefix. A request whose full URL string begins with the configured
 * prefix is overridden, and any other request is not.
 */
package app.webview;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import kotlin.text.StringsKt;

public final class UrlPrefixOverrider implements UrlOverrider {
    public final I0.c_2 callback;
    /**
     * Compared against the whole URL string, scheme included, so the prefix must start from the
     * URL's first character.
     */
    public final String prefix;

    public UrlPrefixOverrider(String prefix) {
        this.prefix = prefix;
        this.callback = null;
    }

    @Override
    public final boolean shouldOverride(WebView view, WebResourceRequest request) {
        String requestUrl;
        t0.t_2.j(view, "view");
        t0.t_2.j(request, "request");
        requestUrl = request.getUrl().toString();
        t0.t_2.i(requestUrl, "request.url.toString()");

        // The match is case-sensitive because ignoreCase is false, so a prefix that differs from
        // the URL only in letter case does not match.
        if (StringsKt.startsWith(requestUrl, this.prefix, false)) {
            if (this.callback != null) {
                M0.g_2 function = (M0.g_2) this.callback;

                C0.a_2 result = function.a == 0 ? function.c(((Number) request).intValue(), (CharSequence) view) : function.c(((Number) request).intValue(), (CharSequence) view);
            }

            return true;
        } else {
            return false;
        }
    }
}
