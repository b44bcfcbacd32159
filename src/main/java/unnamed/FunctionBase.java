package unnamed;

/**
 * A function of some arity; apply hands its argument to invoke.
 */
public interface FunctionBase<R> extends Transform {
    int getArity();

    default Object invoke(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    default Object apply(Object o) {
        return invoke(o);
    }
}
