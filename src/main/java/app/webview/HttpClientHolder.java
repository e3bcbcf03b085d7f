package app.webview;

import app.dns.HardcodedDns;

import java.util.concurrent.TimeUnit;

/**
 * Holds one shared HTTP client, configured once at class load.
 */
public abstract class HttpClientHolder {
    public static final N0.w_2 client;

    static {
        N0.v_2 builder = new N0.v_2();
        builder.h = false;

        HardcodedDns dns = new HardcodedDns();
        // Changing the DNS resolver resets builder field u.
        if (!t0.t_2.e(dns, builder.k)) {
            builder.u = null;
        }
        builder.k = dns;

        builder.i = false;

        TimeUnit unit = TimeUnit.SECONDS;
        t0.t_2.j(unit, "unit");
        // Timeouts r and s are set through O0.c_2.b with a unit of seconds.
        builder.r = O0.c_2.b(unit);
        builder.s = O0.c_2.b(unit);

        client = new N0.w_2(builder);
    }
}
