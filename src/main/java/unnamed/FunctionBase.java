package unnamed;

/**
 * A function object with a known parameter count. invoke and apply are the same call, so a
 * function written against either name can be used through the other.
 */
public interface FunctionBase<R> extends Transform {
    /**
     * The number of parameters this function takes.
     */
    int getArity();

    /**
     * Each default calls the other, so an implementation overrides at least one of them.
     */
    default Object invoke(Object value) {
        return apply(value);
    }

    @Override
    default Object apply(Object value) {
        return invoke(value);
    }
}
