/*
 * Three named states, declared in the order suspended, undecided, resumed; that order fixes their
 * ordinal values.
 */
package unnamed;

public enum SuspendState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED;

    private SuspendState() {
    }
}
