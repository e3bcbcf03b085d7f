package M0;

import kotlin.text.StringsKt;

/**
 * Stand-in for the shrunk Kotlin function the code names: finds the next match of a string.
 */
public final class g_2 implements I0.c_2 {
    /** 1 to ignore case. */
    public final int a;
    private final String string;

    public g_2(String string, int a) {
        this.string = string;
        this.a = a;
    }

    /** (index, length) of the next match at or after startIndex in text, or null. */
    public final C0.a_2 c(int startIndex, CharSequence text) {
        int index = StringsKt.indexOf(text, string, startIndex, a == 1);
        return index < 0 ? null : new C0.a_2(index, string.length());
    }
}
