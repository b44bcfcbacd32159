/*
 * Lets several callers agree on one decision through a single compare-and-set on a volatile field.
 * Each caller proposes if nothing is stored yet, adopts whatever value ends up stored, and is then
 * told the agreed result through onDecided.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class Consensus<T> extends Operation {
    public static final AtomicReferenceFieldUpdater CONSENSUS_UPDATER = AtomicReferenceFieldUpdater.newUpdater(Consensus.class, Object.class, "_consensus");
    public volatile Object _consensus = DecisionMarkers.NO_DECISION;

    public abstract void onDecided(T t, Object obj);

    public abstract Object propose(T t);

    // The first decision stored wins; later proposals adopt it
    @Override
    public final Object decide(Object obj) {
        Object decision = this._consensus;
        if (decision == DecisionMarkers.NO_DECISION) {
            // Proposing happens before the compare-and-set, so racing callers may each compute a
            // proposal while only one is kept.
            decision = propose((T) obj);
            Object current = this._consensus;
            if (current != DecisionMarkers.NO_DECISION) {
                decision = current;
            } else if (!CONSENSUS_UPDATER.compareAndSet(this, DecisionMarkers.NO_DECISION, decision)) {
                // Losing the compare-and-set means another caller stored first, so reread and
                // adopt its value.
                decision = this._consensus;
            }
        }
        // onDecided runs on every call, including calls that found a decision already stored.
        onDecided((T) obj, decision);
        return decision;
    }
}
