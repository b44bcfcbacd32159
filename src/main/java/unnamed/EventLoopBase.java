package unnamed;

/**
 * An event loop that runs its tasks on one thread.
 */
public abstract class EventLoopBase {
    /**
     * The one thread that runs all of this loop's tasks.
     */
    public abstract Thread getThread();
}
