package Z0;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * Stand-in for the shrunk source input stream the code names; reads from okio's.
 */
public final class e_2 extends FilterInputStream {
    public e_2(InputStream in) {
        super(in);
    }
}
