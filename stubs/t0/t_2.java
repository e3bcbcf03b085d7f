package t0;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;

/**
 * Stand-in for Kotlin's runtime helpers under the shrunk name the code uses; hands on to
 * kotlin-stdlib, and to okhttp3 for content types.
 */
public final class t_2 {
    /** Throws NullPointerException naming the parameter when value is null. */
    public static void j(Object value, String name) {
        if (value == null) {
            // Kotlin's checkNotNullParameter also names the calling method in this message; this
            // stub gives only the parameter.
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }

    /** Throws NullPointerException naming the expression when value is null. */
    public static void i(Object value, String expr) {
        Intrinsics.checkNotNullExpressionValue(value, expr);
    }

    /** Null-safe equals. */
    public static boolean e(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    /** prefix + s. */
    public static String H(String s, String prefix) {
        return Intrinsics.stringPlus(prefix, s);
    }

    /** A one-item List. */
    public static List y(Object value) {
        return CollectionsKt.listOf(value);
    }

    /** A List of the values. */
    public static List z(Object[] values) {
        return ArraysKt.asList(values);
    }

    /** A LinkedHashMap capacity that holds n entries without growing. */
    public static int A(int n) {
        return MapsKt.mapCapacity(n);
    }

    /** (MIME type, charset name or null) of a content type, or null when missing or unparsable. */
    public static C0.a_2 b(String contentType) {
        MediaType mediaType = contentType != null ? MediaType.parse(contentType) : null;
        if (mediaType == null) {
            return null;
        }
        java.nio.charset.Charset charset = mediaType.charset();
        return new C0.a_2(mediaType.type() + "/" + mediaType.subtype(), charset != null ? charset.name() : null);
    }
}
