package N0;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Stand-in for the shrunk request builder the code names; hands on to okhttp3.Request.Builder.
 */
public final class y_2 {
    /** The URL. */
    public HttpUrl a;
    /** The headers. */
    public final q_2 c = new q_2();
    private final Request.Builder builder = new Request.Builder();

    /** Sets method and body; okhttp3's checks apply, so a POST needs a body. */
    public final void c(String method, z_2 body) {
        builder.method(method, body);
    }

    public final k.t_2 a() {
        return new k.t_2(builder.url(a).headers(c.builder.build()).build());
    }
}
