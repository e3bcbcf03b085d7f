package app.webview;

import N0.B_2;
import N0.C_2;
import N0.D_2;
import N0.y_2;
import N0.z_2;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.io.BufferedInputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Intercepts WebView resource requests and fetches them through the given HTTP client, so the page
 * sees responses produced by this client rather than the WebView's own network stack.
 */
public final class WebViewResourceClient extends BaseRequestLoader {
    public final N0.w_2 client;

    public WebViewResourceClient(N0.w_2 client) {
        super(D0.i_2.a);
        t0.t_2.j(client, "client");
        this.client = client;
    }

    /**
     * Turns a fetched response into a WebResourceResponse; returns null for any non-2xx status,
     * missing or unparsable content type, or any exception, which leaves the request to the
     * WebView's own loading.
     */
    public static WebResourceResponse buildResponse(Context context, WebResourceRequest webResourceRequest, B_2 originalResponse) {
        N0.r_2 headers = originalResponse.f;
        int statusCode = originalResponse.d;
        // Only 200 to 299 pass; a 304 or redirect is closed, freeing its connection, and yields
        // null here.
        if (200 > statusCode || statusCode >= 300) {
            originalResponse.close();
            return null;
        }

        try {
            D_2 responseBody = originalResponse.g;

            Z0.e_2 source = responseBody != null ? ((C_2) responseBody).b.t() : null;

            BufferedInputStream stream = new BufferedInputStream(source);

            // Both spellings are tried in case the header lookup is case-sensitive.
            String contentType = B_2.w(originalResponse, "Content-Type");
            if (contentType == null) {
                contentType = B_2.w(originalResponse, "content-type");
            }

            C0.a_2 contentTypeMimeEncoding = t0.t_2.b(contentType);
            if (contentTypeMimeEncoding == null) {
                originalResponse.close();
                return null;
            }

            WebResourceResponse response = new WebResourceResponse((String) contentTypeMimeEncoding.a, (String) contentTypeMimeEncoding.b, stream);

            String url = webResourceRequest.getUrl().toString();
            // Cookies from the response are copied into the WebView cookie store under the request
            // URL so later WebView requests to that URL can include them.
            List cookies = (List) headers.d().get("Set-Cookie");

            if (cookies != null) {
                // CookieSyncManager must be created before CookieManager on older Android
                // versions.
                CookieSyncManager.createInstance(context);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                Iterator iterator = cookies.iterator();
                while (iterator.hasNext()) {
                    cookieManager.setCookie(url, (String) iterator.next());
                }
            }

            response.setResponseHeaders(D0.d_2.T(headers));
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final WebResourceResponse loadRequest(Context context, WebResourceRequest request) {
        t0.t_2.j(request, "request");
        try {
            k.t_2 httpRequest = resolveRequest(request);
            if (httpRequest != null) {
                B_2 response = new R0.j_2(this.client, httpRequest, false).e();
                return buildResponse(context, request, response);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the outgoing request, or returns null when the URL starts with an excluded prefix or
     * its scheme is neither http nor https; a missing scheme counts as empty and is rejected.
     */
    public final k.t_2 resolveRequest(WebResourceRequest request) {
        k.t_2 httpRequest = null;
        String scheme = request.getUrl().getScheme();
        if (scheme == null) {
            scheme = "";
        }

        String urlStr = request.getUrl().toString();
        String method = request.getMethod();

        Iterator iterator = excludedUrlPrefixes.iterator();

        while (true) {
            if (!iterator.hasNext()) {
                if (!M0.h_2.Y(scheme, "https") && !M0.h_2.Y(scheme, "http")) {
                    return null;
                }

                z_2 requestBody = null;

                // A POST needs a body for the builder to accept it, so an empty zero-length body
                // is used; the WebView request body itself is not forwarded.
                if (t0.t_2.e(method, "POST")) {
                    byte[] bytes = "".getBytes(M0.a_2.a);
                    t0.t_2.i(bytes, "this as java.lang.String).getBytes(charset)");
                    O0.c_2.c(bytes.length, 0, bytes.length);
                    requestBody = new z_2(bytes.length, 0, null, bytes);
                }

                y_2 builder = new y_2();

                Map addHeaders = request.getRequestHeaders();

                if (addHeaders != null) {
                    Iterator headerIterator = addHeaders.entrySet().iterator();

                    while (headerIterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) headerIterator.next();
                        String key = (String) entry.getKey();
                        String value = (String) entry.getValue();
                        t0.t_2.j(key, "name");
                        t0.t_2.j(value, "value");
                        // Header names and values are validated before being added, so an invalid
                        // header throws and the whole request falls back to null.
                        HeaderValidator.checkName(key);
                        HeaderValidator.checkValue(value, key);
                        builder.c.a(key, value);
                    }
                }

                String url = request.getUrl().toString();
                t0.t_2.i(url, "request.url.toString()");
                // WebSocket schemes are requested over plain HTTP(S)
                String normalizedUrl;
                if (M0.h_2.r0(url, "ws:", true)) {
                    String substring = url.substring(3);
                    t0.t_2.i(substring, "this as java.lang.String).substring(startIndex)");
                    normalizedUrl = t0.t_2.H(substring, "http:");
                } else if (M0.h_2.r0(url, "wss:", true)) {
                    String substring = url.substring(4);
                    t0.t_2.i(substring, "this as java.lang.String).substring(startIndex)");
                    normalizedUrl = t0.t_2.H(substring, "https:");
                } else {
                    normalizedUrl = url;
                }

                t0.t_2.j(normalizedUrl, "<this>");
                N0.s_2 urlBuilder = new N0.s_2();
                urlBuilder.c(null, normalizedUrl);
                builder.a = urlBuilder.a();

                String requestMethod = request.getMethod();
                t0.t_2.i(requestMethod, "request.method");
                builder.c(requestMethod, requestBody);
                httpRequest = builder.a();

                return httpRequest;
            }

            // URLs starting with an excluded prefix are not intercepted
            if (M0.h_2.r0(urlStr, (String) iterator.next(), false)) {
                return null;
            }
        }
    }
}
