/*
 * Bounded single-producer single-consumer queue stored in the array itself: a null slot is free,
 * and index & mask selects the slot. Each side owns one index, published with lazySet.
 */
package queue;

import queues.SimpleQueue;

import com.torletro.clgpuimage.CLShare3DRelatedClasses;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SpscArrayQueue<E> extends AtomicReferenceArray<E> implements SimpleQueue<E> {
    public static final Integer MAX_LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    /**
     * Runs after super(), so length() is the allocated size; masking wraps indexes correctly only
     * when that size is a power of two.
     */
    public final int mask = length() - 1;
    public final AtomicLong consumerIndex = new AtomicLong();
    public final AtomicLong producerIndex = new AtomicLong();
    public final int lookAheadStep;
    public long producerLimit;

    public SpscArrayQueue(final int capacity) {
        super(CLShare3DRelatedClasses.nextPowerOfTwo(capacity));
        // Uses the requested capacity, not the allocated one: 16 gives step 4, and any capacity
        // below 4 gives 0.
        this.lookAheadStep = Math.min(capacity / 4, MAX_LOOKAHEAD_STEP);
    }

    @Override
    public boolean offer(E value) {
        if (value == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        // local load of field to avoid repeated loads after volatile reads
        final int mask = this.mask;
        final long producerIndex = this.producerIndex.get();
        int offset = (int)producerIndex & mask;
        // Example with step 4: at index 0 the limit is 0 and slot 4 is free, so the limit becomes
        // 4 and offers at indexes 0 to 3 skip this check.
        if (producerIndex >= this.producerLimit) {
            final long lookAheadElementIndex = producerIndex + lookAheadStep;
            int lookAheadElementOffset = (int)lookAheadElementIndex & mask;
            if (get(lookAheadElementOffset) == null) {// null is not a valid element
                this.producerLimit = lookAheadElementIndex;
            }
            else {
                if (get(offset) != null) {
                    return false;
                }
            }
        }
        lazySet(offset, value);
        this.producerIndex.lazySet(producerIndex + 1);
        return true;
    }

    @Override
    public E poll() {
        final long consumerIndex = this.consumerIndex.get();
        final int offset = (int)consumerIndex & mask;
        final E e = get(offset);
        if (e == null) {
            return null;
        }
        this.consumerIndex.lazySet(consumerIndex + 1);
        lazySet(offset, null);
        return e;
    }

    @Override
    public boolean isEmpty() {
        return producerIndex.get() == consumerIndex.get();
    }

    @Override
    public void drain() {
        while(poll() != null || !isEmpty());
    }
}
