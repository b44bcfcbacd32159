/*
 * Wraps a sequence so that it can be iterated only once.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.sequences.Sequence;

public final class OnceSequence<T>
implements Sequence<T> {
    public final AtomicReference<Sequence<T>> sequenceRef;

    @Override
    public Iterator<T> iterator() {
        // getAndSet(null) takes the wrapped sequence atomically, so exactly one iterator() call
        // receives it, even across threads. Every later call finds null and throws
        // IllegalStateException.
        Sequence<T> sequence = this.sequenceRef.getAndSet(null);
        if (sequence != null) {
            return sequence.iterator();
        }
        throw new IllegalStateException("This sequence can be consumed only once.");
    }

    public OnceSequence(Sequence<? extends T> sequence) {
        NullChecks.checkArgumentNotNull(sequence, "sequence");
        this.sequenceRef = new AtomicReference<Sequence<T>>((Sequence<T>)sequence);
    }
}
