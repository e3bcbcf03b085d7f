/*
 * Chains ResourceLoader instances into one. Loaders registered through addLoader are asked in
 * registration order, and the first non-null response is returned. With no loaders, or when every
 * loader returns null, the result is null.
 */
package app.webview;

import android.content.Context;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Iterator;

public final class CompositeResourceLoader implements ResourceLoader {
    public final ArrayList loaders = new ArrayList();

    @Override
    public final WebResourceResponse load(Context context, WebView view, WebResourceRequest request) {
        t0.t_2.j(view, "view");
        t0.t_2.j(request, "request");
        WebResourceResponse webResourceResponse = null;
        ArrayList loaderList = this.loaders;
        Iterator iterator = loaderList.iterator();

        // the first loader that returns a response wins
        while (true) {
            if (webResourceResponse == null && iterator.hasNext()) {
                ResourceLoader loader = (ResourceLoader) iterator.next();
                // Each loader gets the same context, view and request, and a null return just lets
                // the next loader try.
                WebResourceResponse loaded = loader.load(context, view, request);
                if (loaded == null) {
                    continue;
                }

                webResourceResponse = loaded;
                return webResourceResponse;
            }

            return webResourceResponse;
        }
    }

    public final void addLoader(ResourceLoader loader) {
        t0.t_2.j(loader, "loader");
        ArrayList loaders = this.loaders;
        // Duplicates are found with equals, so adding the same loader again keeps its first
        // position and priority.
        if (!loaders.contains(loader)) {
            this.loaders.add(loader);
        }
    }
}
