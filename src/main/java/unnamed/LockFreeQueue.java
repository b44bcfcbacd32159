package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.internal.Symbol;

/**
 * _state packs head in bits 0-29, tail in bits 30-59, a frozen flag in bit 60 and a closed flag in
 * bit 61. Head and tail are raw counters and are masked to find slots.
 */
public final class LockFreeQueue<E> {
    public static final Companion Companion = new Companion(null);
    public static final Symbol REMOVE_FROZEN = new Symbol("REMOVE_FROZEN");
    public static final AtomicReferenceFieldUpdater NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_next");
    public static final AtomicLongFieldUpdater STATE_UPDATER = AtomicLongFieldUpdater.newUpdater(LockFreeQueue.class, "_state");
    public final int capacity;
    public final boolean singleConsumer;
    public volatile Object _next;
    public volatile long _state;
    public final int mask;
    public AtomicReferenceArray array;

    public static final class Placeholder {
        public final int index;

        public Placeholder(int i) {
            index = i;
        }
    }

    public LockFreeQueue(int capacity, boolean singleConsumer) {
        this.capacity = capacity;
        this.singleConsumer = singleConsumer;
        boolean isPowerOfTwo = false;
        this.mask = capacity - 1;
        this._next = null;
        this._state = 0;
        this.array = new AtomicReferenceArray(capacity);
        // Capacity must be a power of two no larger than 2^30; for example, 8 gives mask 7.
        // Otherwise IllegalStateException is thrown.
        if (!(this.mask <= 1073741823)) {
            throw new IllegalStateException("Check failed.".toString());
        } else if ((capacity & this.mask) == 0) {
            isPowerOfTwo = true;
        }
        if (!isPowerOfTwo) {
            throw new IllegalStateException("Check failed.".toString());
        }
    }

    /**
     * Returns true if the queue is already closed or this call closes it, and false if it is
     * frozen.
     */
    public final boolean close() {
        long state;
        do {
            state = this._state;
            if ((0x2000000000000000L & state) != 0) {
                return true;
            }
            if ((0x1000000000000000L & state) != 0) {
                return false;
            }
        } while (!STATE_UPDATER.compareAndSet(this, state, state | 0x2000000000000000L));
        return true;
    }

    public final LockFreeQueue<E> allocateNext() {
        long state;
        while (true) {
            state = this._state;
            // Freezing first stops further adds and removes in this ring before its contents are
            // copied.
            if ((state & (long) 0x1000000000000000L) != 0) {
                break;
            }
            long frozenState = state | (long) 0x1000000000000000L;
            if (STATE_UPDATER.compareAndSet(this, state, frozenState)) {
                state = frozenState;
                break;
            }
        }
        while (true) {
            LockFreeQueue<E> lockFreeQueue = (LockFreeQueue)this._next;
            if (lockFreeQueue != null) {
                return lockFreeQueue;
            }
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = NEXT_UPDATER;
            // The live range head..tail is copied into a ring of twice the capacity at the same
            // raw indices. With capacity 4, head 6 and tail 9, the old slots 2, 3, 0 land in new
            // slots 6, 7, 0.
            LockFreeQueue<E> lockFreeQueue2 = new LockFreeQueue<E>(this.capacity * 2, this.singleConsumer);
            int i = (int)((0x3fffffffL & state) >> 0);
            int i2 = (int)((0xfffffffc0000000L & state) >> 30);
            while (true) {
                int i3 = this.mask;
                if ((i & i3) == (i2 & i3)) {
                    break;
                }
                Object obj = this.array.get(i & i3);
                if (obj == null) {
                    // A slot reserved by an adder that has not yet written is copied as
                    // Placeholder(index), so that adder can fill the copy later.
                    obj = new Placeholder(i);
                }
                AtomicReferenceArray atomicReferenceArray = lockFreeQueue2.array;
                int i5 = lockFreeQueue2.mask;
                atomicReferenceArray.set(i & i5, obj);
                ++i;
            }
            // The copy keeps head, tail and the closed flag, but not the frozen flag.
            lockFreeQueue2._state = (0xefffffffffffffffL & state);
            // Only one copy can be installed; losing callers loop and return the installed one.
            atomicReferenceFieldUpdater.compareAndSet(this, null, lockFreeQueue2);
        }
    }

    /**
     * Returns 0 when added, 1 when the ring is full or frozen, and 2 when it is closed.
     */
    public final int addLast(E e) {
        while (true) {
            long state = this._state;
            if ((0x3000000000000000L & state) != 0) {
                if ((0x2000000000000000L & state) != 0) {
                    return 2;
                }
                return 1;
            }
            int i = (int)((0x3fffffffL & state) >> 0);
            int i2 = (int)((0xfffffffc0000000L & state) >> 30);
            int i3 = i2 + 2;
            int i4 = this.mask;
            // One slot always stays free. With capacity 8 and head 0, a tail of 6 already reports
            // full.
            if ((i3 & i4) == (i & i4)) {
                return 1;
            }
            // A non-null slot at tail means a consumer moved head but has not cleared the slot
            // yet. In rings of 1024 or more that are at most half full, this retries; otherwise it
            // reports full.
            if (!this.singleConsumer && this.array.get(i2 & i4) != null) {
                if (this.capacity >= 1024 && ((i2 - i) & 0x3fffffff) <= (this.capacity >> 1)) {
                    continue;
                }
                return 1;
            }
            int i5 = i2 + 1;
            long newState = (state & ~1152921503533105152L) | ((long)(i5 & 0x3fffffff) << 30);
            // The tail is reserved by CAS before the element is written, so a freeze can fall
            // between the two steps.
            if (STATE_UPDATER.compareAndSet(this, state, newState)) {
                this.array.set(i2 & i4, e);
                LockFreeQueue lockFreeQueue = this;
                while ((lockFreeQueue._state & 0x1000000000000000L) != 0) {
                    lockFreeQueue = lockFreeQueue.allocateNext();
                    Object obj = lockFreeQueue.array.get(i2 & lockFreeQueue.mask);
                    // The element goes into a copy only if that copy holds this index's
                    // placeholder; anything else means the copy already saw the element.
                    if (!(obj instanceof Placeholder) || ((Placeholder) obj).index != i2) {
                        lockFreeQueue = null;
                    } else {
                        AtomicReferenceArray atomicReferenceArray = lockFreeQueue.array;
                        int i6 = lockFreeQueue.mask;
                        atomicReferenceArray.set(i2 & i6, e);
                    }
                    if (lockFreeQueue == null) {
                        return 0;
                    }
                }
                return 0;
            }
        }
    }

    public final boolean isEmpty() {
        long state = this._state;
        // Compares raw head and tail and ignores the frozen and closed flags.
        return ((int)((state & 0x3fffffffL) >> 0)) == ((int)((state & 0xfffffffc0000000L) >> 30));
    }


    public final Object removeFirstOrNull() {
        long newHead;
        Object obj;
        while (true) {
            long state = this._state;
            if ((state & 0x1000000000000000L) != 0) {
                // REMOVE_FROZEN tells the caller to continue in the next ring.
                return REMOVE_FROZEN;
            }
            int i = (int)((state & 0x3fffffffL) >> 0);
            int i2 = this.mask;
            int i3 = i & i2;
            if (((int)((state & 0xfffffffc0000000L) >> 30) & i2) == i3) {
                return null;
            }
            obj = this.array.get(i3);
            // The slot is reserved but not yet written. A single consumer reports empty, while
            // several consumers spin until it appears.
            if (obj == null) {
                if (this.singleConsumer) {
                    return null;
                }
                continue;
            }
            // A placeholder means the value has not been written into this copy yet.
            if (obj instanceof Placeholder) {
                return null;
            }
            newHead = (long)((i + 1) & 0x3fffffff) << 0;
            if (STATE_UPDATER.compareAndSet(this, state, state & ~0x3fffffffL | newHead)) {
                // The slot is cleared only after head moves; addLast checks for exactly this gap
                // at 618.
                this.array.set(i & this.mask, null);
                return obj;
            }
            if (this.singleConsumer) {
                break;
            }
        }
        // single consumer: move the head forward, following frozen queues to their copies
        LockFreeQueue lockFreeQueue = this;
        while (true) {
            long state2 = lockFreeQueue._state;
            int i4 = (int)((0x3fffffffL & state2) >> 0);
            if ((0x1000000000000000L & state2) != 0) {
                lockFreeQueue = lockFreeQueue.allocateNext();
            } else {
                // The new head is applied in whichever ring is current, following frozen rings to
                // their copies.
                if (!STATE_UPDATER.compareAndSet(lockFreeQueue, state2, newHead | state2 & ~0x3fffffffL)) {
                    continue;
                }
                lockFreeQueue.array.set(i4 & lockFreeQueue.mask, null);
                lockFreeQueue = null;
            }
            if (lockFreeQueue == null) {
                return obj;
            }
        }
    }
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
