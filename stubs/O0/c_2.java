package O0;

import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

/**
 * Stand-in for the shrunk HTTP utility class the code names; hands on to okhttp3's own checks.
 */
public final class c_2 {
    /** The client's timeout, 30 in the given unit, in ms. */
    public static int b(TimeUnit unit) {
        return Util.checkDuration("timeout", 30, unit);
    }

    /** Throws ArrayIndexOutOfBoundsException when offset or count fall outside size. */
    public static void c(long size, long offset, long count) {
        Util.checkOffsetAndCount(size, offset, count);
    }
}
