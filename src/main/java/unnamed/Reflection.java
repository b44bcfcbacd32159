package unnamed;

/**
 * Renders lambdas for toString.
 */
public final class Reflection {
    public static final Factory factory = new Factory();

    public static final class Factory {
        public String renderLambdaToString(LambdaBase lambda) {
            return lambda.getClass().getName() + "/" + lambda.getArity();
        }
    }
}
