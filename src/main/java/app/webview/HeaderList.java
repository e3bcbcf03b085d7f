/*
 * Wraps a caller-supplied header list, and add appends to that same list object.
 */
package app.webview;

import java.util.ArrayList;
import java.util.List;

public final class HeaderList {
    public final List headers;

    public HeaderList(ArrayList headers) {
        this.headers = headers;
    }

    public final void add(Object header) {
        this.headers.add(header);
    }
}
