package N0;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for the shrunk HTTP response the code names; built from an okhttp3.Response.
 */
public final class B_2 implements java.io.Closeable {
    /** The status code. */
    public final int d;
    /** The headers. */
    public final r_2 f;
    /** The body, or null. */
    public final D_2 g;
    private final Response response;

    public B_2(Response response) {
        this.response = response;
        this.d = response.code();
        this.f = new r_2(response.headers());
        ResponseBody body = response.body();
        this.g = body != null ? new C_2(body) : null;
    }

    /** The header's value (the last one, name looked up ignoring case), or null. */
    public static String w(B_2 response, String name) {
        return response.f.headers.get(name);
    }

    /** Closes the body, releasing its connection. */
    @Override
    public void close() {
        response.close();
    }
}
