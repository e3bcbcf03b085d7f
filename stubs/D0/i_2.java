package D0;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Stand-in for Kotlin's empty list under the shrunk name the code uses; hands on to kotlin-stdlib.
 */
public final class i_2 {
    public static final List a = CollectionsKt.emptyList();
}
