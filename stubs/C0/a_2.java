package C0;

/**
 * Stand-in for Kotlin's Pair under the shrunk name the code uses.
 */
public final class a_2 {
    public final Object a;
    public final Object b;

    /**
     * Unlike Kotlin's Pair, no equals or hashCode.
     */
    public a_2(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
