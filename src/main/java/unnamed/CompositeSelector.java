package unnamed;

/**
 * Tries its selectors in order and takes the first non-null pick.
 */
public final class CompositeSelector implements Transform {
    public final Transform[] functions;

    public CompositeSelector(Transform[] functions) {
        this.functions = functions;
    }

    @Override
    public Object apply(Object offered) {
        for (Transform f : functions) {
            Object picked = f.apply(offered);
            if (picked != null) {
                return picked;
            }
        }
        // Null when every selector returns null, or when the array is empty.
        return null;
    }
}
