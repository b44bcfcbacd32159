package unnamed;

/**
 * Base of the one-argument lambdas.
 */
public abstract class Lambda extends LambdaBase {
    /**
     * arity is passed on to LambdaBase unchanged.
     */
    public Lambda(int arity) {
        super(arity);
    }
}
