package D0;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;

/**
 * Stand-in for Kotlin's map helpers under the shrunk name the code uses.
 */
public final class d_2 {
    /** Each header name to its value; the last one wins. */
    public static Map<String, String> T(N0.r_2 headers) {
        Headers source = headers.headers;
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < source.size(); i++) {
            map.put(source.name(i), source.value(i));
        }
        return map;
    }
}
