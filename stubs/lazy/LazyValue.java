package lazy;

import functions.ValueSupplier;

/**
 * Stand-in for Kotlin's synchronized lazy: creates the value once, on first use, then keeps it.
 */
public final class LazyValue {
    private ValueSupplier initializer;
    private Object value;

    public LazyValue(ValueSupplier initializer) {
        this.initializer = initializer;
    }

    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.get();
            initializer = null;
        }
        return value;
    }
}
