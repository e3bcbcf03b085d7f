package lambda;

/**
 * Stand-in for Kotlin's lambda base class: a small function object of a given arity.
 */
public abstract class LambdaBase {
    public final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }
}
