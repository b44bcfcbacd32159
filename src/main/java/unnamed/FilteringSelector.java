package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the offered values the predicate accepts, then lets the selector pick among them.
 */
public final class FilteringSelector implements Transform {
    public final Transform selector;
    public final Transform predicate;

    public FilteringSelector(Transform selector, Transform predicate) {
        this.selector = selector;
        this.predicate = predicate;
    }

    /**
     * The input must be Iterable. Only a Boolean.TRUE result keeps a value; false, null or any
     * other object drops it.
     */
    @Override
    public Object apply(Object offered) {
        List<Object> kept = new ArrayList<>();
        for (Object o : (Iterable) offered) {
            if (Boolean.TRUE.equals(predicate.apply(o))) {
                kept.add(o);
            }
        }
        // The selector may get an empty list when nothing passes and must handle that itself.
        return selector.apply(kept);
    }
}
