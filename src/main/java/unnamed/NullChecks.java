package unnamed;

/**
 * The parameter and value null checks of the camera code, under each name it calls them by.
 */
public final class NullChecks {

    public static void checkParameter(Object value, String paramName) {
        Intrinsics.checkParameterIsNotNull(value, paramName);
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        Intrinsics.checkParameterIsNotNull(value, paramName);
    }

    /**
     * This and checkNotNullParameter throw NullPointerException; the two above throw
     * IllegalArgumentException.
     */
    public static void checkArgumentNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /**
     * Throws IllegalStateException, while checkNotNullValue throws NullPointerException; both put
     * the expression in the message.
     */
    public static void checkValueNotNull(Object value, String expression) {
        Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    public static void checkNotNullValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
