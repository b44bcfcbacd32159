package unnamed;

/**
 * Null checks for parameters and values.
 */
public final class NullChecks {
    public static void checkParameterNotNull(Object value, String paramName) {
        Intrinsics.f(value, paramName);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.f(value, paramName);
    }

    public static void checkNotNullValue(Object value, String expression) {
        Intrinsics.b(value, expression);
    }
}
