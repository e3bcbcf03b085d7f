package I0;

/**
 * Stand-in for the shrunk Kotlin function interface the code names (the type of
 * UrlPrefixOverrider.callback).
 */
public interface c_2 {
}
