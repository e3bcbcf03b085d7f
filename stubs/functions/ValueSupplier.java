package functions;

/**
 * Stand-in for Kotlin's no-argument function type: supplies a value.
 */
public interface ValueSupplier {
    Object get();
}
