package M0;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

/**
 * Stand-in for Kotlin's Charsets under the shrunk name the code uses.
 */
public final class a_2 {
    /** UTF-8. */
    public static final Charset a = Charsets.UTF_8;
}
