/*
 * Holds one eagerly created shared instance with no state of its own.
 */
package unnamed;

public final class SingletonHolder {
    public static final SingletonHolder instance = new SingletonHolder();
}
