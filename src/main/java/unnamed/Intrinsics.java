package unnamed;

/**
 * Kotlin's null and equality checks under the names the library fragments call them by; a, b, e
 * and f are the shrunk names of areEqual, checkExpressionValueIsNotNull and
 * checkParameterIsNotNull.
 */
public final class Intrinsics {

    public static boolean a(Object first, Object second) {
        return areEqual(first, second);
    }

    public static void b(Object value, String expression) {
        checkExpressionValueIsNotNull(value, expression);
    }

    /**
     * e and f throw IllegalArgumentException, unlike checkNotNullParameter, which throws
     * NullPointerException.
     */
    public static void e(Object value, String paramName) {
        checkParameterIsNotNull(value, paramName);
    }

    public static void f(Object value, String paramName) {
        checkParameterIsNotNull(value, paramName);
    }

    public static boolean areEqual(Object first, Object second) {
        // Two nulls are equal, and null against non-null is not; otherwise first.equals decides.
        return first == null ? second == null : first.equals(second);
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            // The message names the expression, so the failing call shows in the trace.
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
        }
    }

    /**
     * Same test as checkNotNullParameter, but throws IllegalArgumentException.
     */
    public static void checkParameterIsNotNull(Object value, String paramName) {
        if (value == null) {
            throw new IllegalArgumentException("Parameter specified as non-null is null: parameter " + paramName);
        }
    }

    /**
     * Throws IllegalStateException, where checkNotNullExpressionValue throws NullPointerException.
     */
    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
    }

    /**
     * Negative, zero or positive as Integer.compare gives; no subtraction is done, so no overflow.
     */
    public static int compare(int thisVal, int anotherVal) {
        return Integer.compare(thisVal, anotherVal);
    }
}
