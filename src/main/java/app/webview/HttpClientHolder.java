/*
 * Builds one shared OkHttp client when the class loads, using the fixed-table resolver and
 * 30-second connect and read timeouts.
 */
package app.webview;

import app.dns.HardcodedDns;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public abstract class HttpClientHolder {
    public static final OkHttpClient client;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Redirects are not followed, so a 3xx reply reaches the caller unchanged instead of being
        // resolved here.
        builder.followRedirects(false);

        HardcodedDns dns = new HardcodedDns();
        builder.dns(dns);

        builder.followSslRedirects(false);

        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(30, unit);
        builder.readTimeout(30, unit);

        client = builder.build();
    }
}
