package unnamed;

/**
 * Picks its value when the offered values hold it, else null.
 */
public final class SingleValueSelector implements Transform {
    public final Object value;

    public SingleValueSelector(Object value) {
        this.value = value;
    }

    @Override
    public Object apply(Object offered) {
        // offered must be Iterable, and an empty one gives null.
        for (Object o : (Iterable) offered) {
            if (Intrinsics.a(o, value)) {
                // The held value is returned, not the matching element.
                return value;
            }
        }
        return null;
    }
}
