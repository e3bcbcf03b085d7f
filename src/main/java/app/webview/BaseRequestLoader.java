package app.webview;

import java.util.List;

/**
 * A RequestLoader that leaves URLs starting with any of the excluded prefixes alone.
 */
public abstract class BaseRequestLoader implements RequestLoader {
    /**
     * Kept as given, not copied, so later changes to the caller's list show here.
     */
    public final List excludedUrlPrefixes;

    public BaseRequestLoader(List excludedUrlPrefixes) {
        this.excludedUrlPrefixes = excludedUrlPrefixes;
    }
}
