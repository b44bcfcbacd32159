package unnamed;

/**
 * A candidate pattern center in image coordinates and the module size measured there.
 */
public final class FinderPattern {
    public final float x;
    public final float y;
    /**
     * Measured at this center, so two candidates can report different sizes.
     */
    public final float estimatedModuleSize;

    public FinderPattern(float x, float y, float estimatedModuleSize) {
        this.x = x;
        this.y = y;
        this.estimatedModuleSize = estimatedModuleSize;
    }
}
