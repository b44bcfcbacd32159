package unnamed;

/**
 * Two-argument form of Transform.
 */
public interface BiTransform<A, B, R> {
    /**
     * No rule on null arguments or results is fixed here. Each implementation sets its own.
     */
    R apply(A first, B second);
}
