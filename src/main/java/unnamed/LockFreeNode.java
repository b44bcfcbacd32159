/*
 * Abstract NodeBase specialisation bound to a Job type; it passes the job to its superclass.
 */
package unnamed;

import kotlinx.coroutines.Job;

public abstract class LockFreeNode<J extends Job> extends NodeBase<J> {
    public LockFreeNode(J j) {
        super(j);
    }
}
