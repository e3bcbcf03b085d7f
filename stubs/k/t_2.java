package k;

import okhttp3.Request;

/**
 * Stand-in for the shrunk HTTP request the code names; wraps an okhttp3.Request.
 */
public final class t_2 {
    public final Request request;

    public t_2(Request request) {
        this.request = request;
    }
}
