/*
 * Combines UrlOverrider instances into one. shouldOverride asks each registered overrider in the
 * order it was added and answers true, logging the URL, as soon as one says yes. It answers false
 * when none does, including when none is registered.
 */
package app.webview;

import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Iterator;

public final class CompositeUrlOverrider implements UrlOverrider {
    public final ArrayList overriders = new ArrayList();

    @Override
    public final boolean shouldOverride(WebView view, WebResourceRequest request) {
        t0.t_2.j(view, "view");
        t0.t_2.j(request, "request");
        Iterator iterator = this.overriders.iterator();

        UrlOverrider overrider;
        do {
            if (!iterator.hasNext())
                return false;

            // The loop stops at the first overrider that returns true, so later overriders are not
            // called.
            overrider = (UrlOverrider) iterator.next();
        } while (!overrider.shouldOverride(view, request));

        Log.d("WebUrlLoadingOverrider", "Override url loading: " + request.getUrl());

        return true;
    }

    public final void addOverrider(UrlOverrider overrider) {
        t0.t_2.j(overrider, "overrider");
        ArrayList overriderList = this.overriders;
        // An overrider already present by equals is skipped, so its first registration sets its
        // order.
        if (!overriderList.contains(overrider)) {
            this.overriders.add(overrider);
        }
    }
}
