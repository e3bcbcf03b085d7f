package N0;

/**
 * Stand-in for the shrunk HTTP response body base class the code names.
 */
public abstract class D_2 {
}
