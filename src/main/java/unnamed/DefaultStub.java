/*
 * Empty subclass of BaseContext that adds no members of its own.
 */
package unnamed;

public class DefaultStub extends BaseContext {
}
