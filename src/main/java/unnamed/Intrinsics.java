package unnamed;

/**
 * Kotlin's null and equality checks under the names the library fragments call them by; the short
 * names are the shrunk forms of the same checks. Each one hands over to kotlin.jvm.internal.Intrinsics.
 */
public final class Intrinsics {

    public static boolean a(Object first, Object second) {
        return areEqual(first, second);
    }

    public static void b(Object value, String expression) {
        checkExpressionValueIsNotNull(value, expression);
    }

    public static void e(Object value, String paramName) {
        checkParameterIsNotNull(value, paramName);
    }

    public static void f(Object value, String paramName) {
        checkParameterIsNotNull(value, paramName);
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkParameterIsNotNull(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(value, paramName);
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    public static int compare(int thisVal, int anotherVal) {
        return kotlin.jvm.internal.Intrinsics.compare(thisVal, anotherVal);
    }
}
