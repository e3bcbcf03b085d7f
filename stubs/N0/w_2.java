package N0;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the shrunk HTTP client the code names; hands on to an okhttp3.OkHttpClient built
 * from the builder's fields.
 */
public final class w_2 {
    public final OkHttpClient client;

    public w_2(v_2 builder) {
        m_2 dns = builder.k;
        this.client = new OkHttpClient.Builder()
                .followRedirects(builder.h)
                .followSslRedirects(builder.i)
                .dns(hostname -> dns.a(hostname))
                .connectTimeout(builder.r, TimeUnit.MILLISECONDS)
                .readTimeout(builder.s, TimeUnit.MILLISECONDS)
                .build();
    }
}
