package unnamed;

/**
 * Has no fields or methods. It holds no state or behaviour of its own.
 */
public class BaseContext {
}
