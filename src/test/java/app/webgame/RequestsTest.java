package app.webgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.dns.HardcodedDns;
import app.webview.DefaultRequestLoader;
import app.webview.ResourceLoader;
import app.webview.UrlOverrider;

import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestsTest {
    HttpServer server;
    String base;
    final List<String> seen = new ArrayList<>();
    final List<Integer> ports = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestBody().readAllBytes().length);
            ports.add(exchange.getRemoteAddress().getPort());
            String path = exchange.getRequestURI().getPath();
            byte[] body = "<p>game</p>".getBytes(StandardCharsets.UTF_8);
            int status = path.equals("/page") ? 200 : path.equals("/moved") ? 302 : 404;
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.getResponseHeaders().add("Set-Cookie", "session=abc");
            exchange.getResponseHeaders().add("Location", "/page");
            exchange.getResponseHeaders().add("X-Game", "level1");
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    static WebResourceRequest request(String url, String method, Map<String, String> headers) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return method; }
            public Map<String, String> getRequestHeaders() { return headers; }
        };
    }

    static WebResourceRequest get(String url) {
        return request(url, "GET", Collections.emptyMap());
    }

    static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString("UTF-8");
    }

    static WebView startedWebView() {
        return GameScreenTest.webView(Robolectric.setupActivity(MainActivity.class));
    }

    @Test
    public void pagesComeThroughTheAppClient() throws Exception {
        WebView webView = startedWebView();
        WebViewClient client = shadowOf(webView).getWebViewClient();

        WebResourceResponse response = client.shouldInterceptRequest(webView, get(base + "/page"));
        assertEquals("text/html", response.getMimeType());
        assertEquals("UTF-8", response.getEncoding());
        assertEquals("<p>game</p>", read(response.getData()));
        assertTrue(response.getResponseHeaders().containsValue("level1"));
        assertTrue(CookieManager.getInstance().getCookie(base + "/page").contains("session=abc"));

        assertTrue(client.shouldInterceptRequest(webView, request(base + "/page", "POST", null)) != null);
        assertEquals(List.of("GET 0", "POST 0"), seen);
    }

    @Test
    public void theWebViewLoadsWhatTheClientCannotServe() {
        WebView webView = startedWebView();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertNull(client.shouldInterceptRequest(webView, get(base + "/missing")));
        assertNull(client.shouldInterceptRequest(webView, get(base + "/moved")));
        assertEquals(List.of("GET 0", "GET 0"), seen);
        // The unused answers are closed, so both requests share one pooled connection.
        assertEquals(ports.get(0), ports.get(1));
        assertNull(client.shouldInterceptRequest(webView, get("data:text/html,hi")));
        assertNull(client.shouldInterceptRequest(webView, get("blob:https://game.test/1")));
        assertNull(client.shouldInterceptRequest(webView, request(base + "/page", "GET", Map.of("X-Bad", "a\u0001b"))));
        assertNull(client.shouldInterceptRequest(webView, request(base + "/page", "GET", Map.of("Bad Name", "a"))));
        assertEquals(2, seen.size());
    }

    @Test
    public void bundledAssetsAreServedFromTheApp() throws Exception {
        WebView webView = startedWebView();
        WebResourceResponse response = shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView,
                get("https://appassets.androidplatform.net/assets/key_map.json"));
        assertEquals("application/json", response.getMimeType());
        assertEquals("UTF-8", response.getEncoding());
        assertTrue(read(response.getData()).contains("rocker_panel"));

        DefaultRequestLoader loader = new DefaultRequestLoader();
        assertNull(loader.loadRequest(webView.getContext(), get("https://appassets.androidplatform.net/assets/none.js")));
        assertNull(loader.loadRequest(webView.getContext(), get("https://game.test/assets/key_map.json")));
    }

    @Test
    public void fixedHostsResolveToTheirListedAddresses() throws Exception {
        HardcodedDns dns = new HardcodedDns();
        assertEquals(7, dns.hosts.size());
        for (Object host : dns.hosts.keySet()) {
            List<String> addresses = new ArrayList<>();
            for (InetAddress address : dns.lookup((String) host)) {
                addresses.add(address.getHostAddress());
            }
            assertEquals(dns.hosts.get(host), addresses);
        }
        assertEquals(List.of("178.154.131.216", "178.154.131.215", "178.154.131.217"), dns.hosts.get("yastatic.net"));
        assertTrue(dns.lookup("localhost").get(0).isLoopbackAddress());
    }

    @Test
    public void appLinksAreKeptOutOfTheWebView() {
        WebView webView = startedWebView();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(webView, get("steam://run/440")));
        assertTrue(client.shouldOverrideUrlLoading(webView, get("https://www.youtube.com/watch?v=1")));
        assertFalse(client.shouldOverrideUrlLoading(webView, get("https://game.test/level2")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void registeredHandlersAnswerFirst() {
        WebResourceResponse own = new WebResourceResponse("text/plain", "UTF-8", null);
        ResourceLoader loader = (context, view, request) -> own;
        UrlOverrider filter = (view, request) -> true;
        List<Object> handlers = (List<Object>) HandlerRegistry.handlers.getValue();
        List<Object> urlFilters = (List<Object>) HandlerRegistry.urlFilters.getValue();
        handlers.add(loader);
        urlFilters.add(filter);
        try {
            WebView webView = startedWebView();
            WebViewClient client = shadowOf(webView).getWebViewClient();
            assertSame(own, client.shouldInterceptRequest(webView, get("https://appassets.androidplatform.net/assets/key_map.json")));
            assertTrue(client.shouldOverrideUrlLoading(webView, get("https://game.test/level2")));
        } finally {
            handlers.remove(loader);
            urlFilters.remove(filter);
        }
    }
}
