package app.webview;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.io.IOException;
import java.net.URLConnection;

/**
 * Serves the app's bundled assets at https://appassets.androidplatform.net/assets/<path>, the
 * address WebView's asset loaders use by default; null for any other URL or a missing asset.
 */
public final class DefaultRequestLoader implements RequestLoader {
    @Override
    public final WebResourceResponse loadRequest(Context context, WebResourceRequest request) {
        t0.t_2.j(request, "request");
        Uri url = request.getUrl();
        String path = url.getPath();
        // Only https on exactly this authority with an /assets/ path; a null path fails before
        // startsWith is reached.
        if (!"https".equals(url.getScheme()) || !"appassets.androidplatform.net".equals(url.getAuthority())
                || path == null || !path.startsWith("/assets/")) {
            return null;
        }

        // E.g. /assets/key_map.json gives key_map.json, relative to the APK's assets folder.
        String assetPath = path.substring("/assets/".length());
        try {
            // A missing asset throws and gives null; the type may be null for an unknown
            // extension.
            return new WebResourceResponse(URLConnection.guessContentTypeFromName(assetPath), "UTF-8", context.getAssets().open(assetPath));
        } catch (IOException e) {
            return null;
        }
    }
}
