package unnamed;

/**
 * A declaration container backed by a Java class.
 */
public interface ClassLike extends DeclarationContainer {
    /**
     * Returns the Java class this container stands for.
     */
    Class<?> getJClass();
}
