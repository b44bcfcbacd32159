package unnamed;

/**
 * Marks a device or screen orientation value.
 */
public interface Orientation {
}
