package M0;

import kotlin.text.StringsKt;

/**
 * Stand-in for Kotlin's string helpers under the shrunk name the code uses; hands on to
 * kotlin-stdlib.
 */
public final class h_2 {
    /** Whether s starts with prefix. */
    public static boolean r0(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    /** Null-safe equals ignoring case. */
    public static boolean Y(String a, String b) {
        return StringsKt.equals(a, b, true);
    }
}
