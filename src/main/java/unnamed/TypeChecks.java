package unnamed;

/**
 * Cast failures.
 */
public final class TypeChecks {
    public static void throwCastException(Object value, String type) {
        throw new ClassCastException((value == null ? "null" : value.getClass().getName()) + " cannot be cast to " + type);
    }
}
