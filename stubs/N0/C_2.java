package N0;

import okhttp3.ResponseBody;

/**
 * Stand-in for the shrunk HTTP response body the code names; reads an okhttp3.ResponseBody.
 */
public final class C_2 extends D_2 {
    /** The body's source. */
    public final Z0.d_2 b;

    public C_2(ResponseBody body) {
        this.b = new Z0.d_2(body.source());
    }
}
