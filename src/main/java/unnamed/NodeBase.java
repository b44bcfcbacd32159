package unnamed;

/**
 * A node of a job's list, bound to the job it belongs to.
 */
public abstract class NodeBase<J> {
    /**
     * Fixed at construction; a node never moves to another job.
     */
    public final J job;

    public NodeBase(J job) {
        this.job = job;
    }
}
