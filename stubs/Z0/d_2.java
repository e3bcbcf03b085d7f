package Z0;

import okio.BufferedSource;

/**
 * Stand-in for the shrunk buffered source the code names; wraps an okio.BufferedSource.
 */
public final class d_2 {
    private final BufferedSource source;

    public d_2(BufferedSource source) {
        this.source = source;
    }

    /** An InputStream over the source's bytes. */
    public final e_2 t() {
        return new e_2(source.inputStream());
    }
}
