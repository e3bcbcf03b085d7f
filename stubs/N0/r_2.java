package N0;

import java.util.Map;

import okhttp3.Headers;

/**
 * Stand-in for the shrunk HTTP headers the code names; wraps okhttp3.Headers.
 */
public final class r_2 {
    public final Headers headers;

    public r_2(Headers headers) {
        this.headers = headers;
    }

    /** Each header name to the List of its values; lookup ignores case. */
    public final Map d() {
        return headers.toMultimap();
    }
}
