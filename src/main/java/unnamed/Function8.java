/*
 * Generic type over seven parameter types and one result type, declaring no methods.
 */
package unnamed;

public interface Function8<P1, P2, P3, P4, P5, P6, P7, R> {
}
