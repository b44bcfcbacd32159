package unnamed;

/**
 * The default picture and preview size selector: the largest size on offer.
 */
public final class ResolutionSelector {
    /**
     * Same object as MaxByFunction.INSTANCE, not a separate selector.
     */
    public static final MaxByFunction INSTANCE = MaxByFunction.INSTANCE;
}
