package N0;

import okhttp3.HttpUrl;

/**
 * Stand-in for the shrunk URL builder the code names; hands on to okhttp3.HttpUrl.
 */
public final class s_2 {
    private HttpUrl url;

    /** Parses input, relative to base when base is an HttpUrl. */
    public final void c(Object base, String input) {
        this.url = base instanceof HttpUrl ? ((HttpUrl) base).newBuilder(input).build() : HttpUrl.get(input);
    }

    public final HttpUrl a() {
        return url;
    }
}
