package unnamed;

/**
 * Marks what declares a function or property: a class or a package.
 */
public interface DeclarationContainer {
}
