/*
 * Fetches WebView resource requests through an OkHttp client and turns the replies into
 * WebResourceResponse objects. loadRequest has resolveRequest check exclusions and the scheme and
 * build an OkHttp Request, runs it synchronously, then passes the reply to buildResponse.
 * buildResponse keeps only 2xx replies, copies Set-Cookie headers into the WebView cookie store
 * and wraps the body stream. An exclusion, an unsupported scheme, a non-2xx status, a null from
 * the content-type step or a thrown exception each ends in a null result.
 */
package app.webview;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class WebViewResourceClient extends BaseRequestLoader {
    public final OkHttpClient client;

    public WebViewResourceClient(OkHttpClient client) {
        super(CollectionsKt.emptyList());
        t0.t_2.j(client, "client");
        this.client = client;
    }

    /**
     * On success the body stream is left open, because the returned WebResourceResponse reads from
     * it, and only the early-return paths close the Response.
     */
    public static WebResourceResponse buildResponse(Context context, WebResourceRequest webResourceRequest, Response originalResponse) {
        Headers headers = originalResponse.headers();
        int statusCode = originalResponse.code();
        // Only 200 to 299 pass; a 304 or redirect is closed, freeing its connection, and yields
        // null here.
        if (200 > statusCode || statusCode >= 300) {
            originalResponse.close();
            return null;
        }

        try {
            ResponseBody responseBody = originalResponse.body();

            InputStream source = responseBody != null ? responseBody.byteStream() : null;

            BufferedInputStream stream = new BufferedInputStream(source);

            // A reply with no Content-Type header passes null to the parsing step below.
            String contentType = originalResponse.header("Content-Type");
            if (contentType == null) {
                contentType = originalResponse.header("content-type");
            }

            C0.a_2 contentTypeMimeEncoding = t0.t_2.b(contentType);
            if (contentTypeMimeEncoding == null) {
                originalResponse.close();
                return null;
            }

            // The pair's first component becomes the MIME type and its second the encoding,
            // following the WebResourceResponse constructor order.
            WebResourceResponse response = new WebResourceResponse((String) contentTypeMimeEncoding.a, (String) contentTypeMimeEncoding.b, stream);

            String url = webResourceRequest.getUrl().toString();
            // toMultimap keeps every Set-Cookie value, not just the last, so each cookie is stored
            // against the request URL.
            List cookies = headers.toMultimap().get("Set-Cookie");

            if (cookies != null) {
                CookieSyncManager.createInstance(context);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                Iterator iterator = cookies.iterator();
                while (iterator.hasNext()) {
                    cookieManager.setCookie(url, (String) iterator.next());
                }
            }

            // Converting to a map keeps one value per header name, so repeated headers collapse
            // here, while the cookies were already stored one by one above.
            response.setResponseHeaders(MapsKt.toMap(headers));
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
            Request httpRequest = resolveRequest(request);
            if (httpRequest != null) {
                // execute blocks the calling thread until the reply arrives or the call fails, and
                // any failure is caught below and returned as null.
                Response response = this.client.newCall(httpRequest).execute();
                return buildResponse(context, request, response);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null for a URL that starts with an excluded prefix or whose scheme is neither http
     * nor https, in any letter case. Otherwise it builds a Request that copies the WebView's
     * method and headers.
     */
    public final Request resolveRequest(WebResourceRequest request) {
        Request httpRequest = null;
        String scheme = request.getUrl().getScheme();
        // A missing scheme becomes an empty string, which then fails the http and https test
        // below.
        if (scheme == null) {
            scheme = "";
        }

        String urlStr = request.getUrl().toString();
        String method = request.getMethod();

        // Each excluded prefix is tested before anything is built, and the first case-sensitive
        // match returns null at the bottom of the loop.
        Iterator iterator = excludedUrlPrefixes.iterator();

        while (true) {
            if (!iterator.hasNext()) {
                if (!StringsKt.equals(scheme, "https", true) && !StringsKt.equals(scheme, "http", true)) {
                    return null;
                }

                RequestBody requestBody = null;

                // WebResourceRequest exposes no request body, so a POST is sent with an empty
                // body, because OkHttp rejects a POST whose body is null.
                if (t0.t_2.e(method, "POST")) {
                    byte[] bytes = "".getBytes(Charsets.UTF_8);
                    t0.t_2.i(bytes, "this as java.lang.String).getBytes(charset)");
                    requestBody = RequestBody.create(bytes, null, 0, bytes.length);
                }

                Request.Builder builder = new Request.Builder();

                Map addHeaders = request.getRequestHeaders();

                if (addHeaders != null) {
                    Iterator headerIterator = addHeaders.entrySet().iterator();

                    while (headerIterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) headerIterator.next();
                        String key = (String) entry.getKey();
                        String value = (String) entry.getValue();
                        t0.t_2.j(key, "name");
                        t0.t_2.j(value, "value");
                        // OkHttp's addHeader throws on an invalid name or value, and that
                        // exception reaches loadRequest's catch and yields null.
                        HeaderValidator.checkName(key);
                        HeaderValidator.checkValue(value, key);
                        builder.addHeader(key, value);
                    }
                }

                String url = request.getUrl().toString();
                t0.t_2.i(url, "request.url.toString()");
                // WebSocket schemes are requested over plain HTTP(S)
                String normalizedUrl;
                if (StringsKt.startsWith(url, "ws:", true)) {
                    String substring = url.substring(3);
                    t0.t_2.i(substring, "this as java.lang.String).substring(startIndex)");
                    normalizedUrl = t0.t_2.H(substring, "http:");
                } else if (StringsKt.startsWith(url, "wss:", true)) {
                    String substring = url.substring(4);
                    t0.t_2.i(substring, "this as java.lang.String).substring(startIndex)");
                    normalizedUrl = t0.t_2.H(substring, "https:");
                } else {
                    normalizedUrl = url;
                }

                t0.t_2.j(normalizedUrl, "<this>");
                // HttpUrl.get throws IllegalArgumentException for a URL it cannot parse, which
                // loadRequest turns into null.
                builder.url(HttpUrl.get(normalizedUrl));

                String requestMethod = request.getMethod();
                t0.t_2.i(requestMethod, "request.method");
                builder.method(requestMethod, requestBody);
                httpRequest = builder.build();

                return httpRequest;
            }

            // URLs starting with an excluded prefix are not intercepted
            if (StringsKt.startsWith(urlStr, (String) iterator.next(), false)) {
                return null;
            }
        }
    }
}
