package N0;

import okhttp3.Headers;

/**
 * Stand-in for the shrunk headers builder the code names; hands on to okhttp3.Headers.Builder.
 */
public final class q_2 {
    public final Headers.Builder builder = new Headers.Builder();

    /** Adds one header. */
    public final void a(String name, String value) {
        builder.add(name, value);
    }
}
