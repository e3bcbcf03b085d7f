package app.webview;

/**
 * Checks header names and values against the characters HTTP allows: a name is non-empty visible
 * ASCII, a value is tab, space or visible ASCII.
 */
public final class HeaderValidator {
    public static void checkName(String name) {
        if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // Only 0x21 through 0x7e pass, so controls, space, DEL and any non-ASCII char fail.
            if (c < 0x21 || c > 0x7e) {
                throw new IllegalArgumentException(String.format("Unexpected char %#04x at %d in header name: %s", (int) c, i, name));
            }
        }
    }

    public static void checkValue(String value, String name) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Unlike names, space (0x20) and tab pass, and an empty value passes too.
            if (c != '\t' && (c < 0x20 || c > 0x7e)) {
                throw new IllegalArgumentException(String.format("Unexpected char %#04x at %d in %s value: %s", (int) c, i, name, value));
            }
        }
    }
}
