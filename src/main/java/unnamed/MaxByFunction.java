/*
 * Returns the PreviewSize with the largest area from an Iterable, or null when the Iterable is
 * empty. INSTANCE is a shared instance that keeps no state.
 */
package unnamed;

import java.util.Iterator;

public final class MaxByFunction
extends LambdaBase
implements Transform {
    public static final MaxByFunction INSTANCE = new MaxByFunction();

    @Override
    public Object invoke(Object object) {
        // The argument must be an Iterable and every element a PreviewSize, or a cast throws
        // ClassCastException.
        Iterable iterable = (Iterable)object;
        NullChecks.checkParameterNotNull(iterable, "receiver$0");
        Iterator iterator = iterable.iterator();
        Object maxElement;
        if (!iterator.hasNext()) {
            maxElement = null;
        } else {
            maxElement = iterator.next();
            int maxArea = ((PreviewSize)maxElement).area();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                int area = ((PreviewSize)element).area();
                // The strict comparison keeps the earliest element on ties: areas 12, 20, 20 yield
                // the second element.
                if (maxArea < area) {
                    maxElement = element;
                    maxArea = area;
                }
            }
        }
        return (PreviewSize)maxElement;
    }

    public MaxByFunction() {
        super(1);
    }
}
