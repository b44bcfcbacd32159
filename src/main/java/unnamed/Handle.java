package unnamed;

/**
 * Marks what a Factory creates.
 */
public interface Handle {
}
