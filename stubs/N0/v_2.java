package N0;

/**
 * Stand-in for the shrunk HTTP client builder the code names: the settings N0.w_2 builds its
 * okhttp3 client from.
 */
public final class v_2 {
    /** Follow redirects. */
    public boolean h = true;
    /** Follow redirects between http and https. */
    public boolean i = true;
    /** The resolver. */
    public m_2 k = m_2.c;
    /** The route cache; the caller resets it when the resolver changes. */
    public Object u;
    /** Connect timeout in ms (okhttp3's default, 10 s). */
    public int r = 10_000;
    /** Read timeout in ms (okhttp3's default, 10 s). */
    public int s = 10_000;
}
