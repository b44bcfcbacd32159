/*
 * Empty subclass of DefaultStub that adds no fields or behavior of its own.
 */
package unnamed;

public class AbstractBaseHolder extends DefaultStub {

}
