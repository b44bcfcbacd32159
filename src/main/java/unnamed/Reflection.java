package unnamed;

/**
 * Renders function objects for toString.
 */
public final class Reflection {
    public static final Reflection factory = new Reflection();

    /**
     * The function's interface type, without Kotlin's function package prefix.
     */
    public String renderLambdaToString(LambdaBase lambda) {
        String result = lambda.getClass().getGenericInterfaces()[0].toString();
        // Example: "kotlin.jvm.functions.Function1<...>" renders as "Function1<...>"; other types
        // are left whole.
        return result.startsWith("kotlin.jvm.functions.") ? result.substring("kotlin.jvm.functions.".length()) : result;
    }
}
