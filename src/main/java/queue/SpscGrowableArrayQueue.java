package queue;

import queues.SimpleQueue;

import com.torletro.clgpuimage.CLShare3DRelatedClasses;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * A Single-Producer-Single-Consumer queue backed by linked array buffers.<br>
 * When the current buffer is full, a new buffer of the same size is linked to it through its extra
 * last element and the producer continues in the new buffer.
 */
public final class SpscGrowableArrayQueue<T> implements SimpleQueue<T> {
    public static int MAX_LOOKAHEAD_STEP =
            Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    public static final Object JUMP_MARKER = new Object();
    public AtomicLong producerIndex;
    public AtomicLong consumerIndex;
    /**
     * The producer buffer is a pow2 sized array with an extra element (jump).
     * This allows a view of the current producer buffer and index.
     * There is a strict link between the size of the buffer and the mask used.
     */
    public AtomicReferenceArray<Object> producerBuffer;
    public long producerLook;
    /**
     * The consumer buffer is a pow2 sized array with an extra element (jump).
     * This allows a view of the current consumer buffer and index.
     * There is a strict link between the size of the buffer and the mask used.
     */
    public AtomicReferenceArray<Object> consumerBuffer;
    public int consumerMask;
    public int producerMask;
    public int lookAheadStep;

    public SpscGrowableArrayQueue(final int capacity) {
        // At least 8 slots are used. A capacity of 5 gives 8 slots, mask 7, and buffers of length
        // 9, where index 8 holds the link to the next buffer.
        int p2capacity = CLShare3DRelatedClasses.nextPowerOfTwo(Math.max(8, capacity));
        int mask = p2capacity - 1;
        producerIndex = new AtomicLong();
        consumerIndex = new AtomicLong();

        producerBuffer = new AtomicReferenceArray<Object>(p2capacity + 1);
        producerMask = mask;
        lookAheadStep = Math.min(p2capacity / 4, MAX_LOOKAHEAD_STEP);
        consumerBuffer = producerBuffer;
        consumerMask = mask;
        // The first look-ahead check happens at index mask - 1, which is 6 for 8 slots.
        producerLook = mask - 1;
        setProducerIndex(0);
    }

    @Override
    public final boolean offer(final T e) {
        if (e == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        AtomicReferenceArray<Object> buffer = producerBuffer;
        final long pi = producerIndex.get();
        int offset = (int)pi & producerMask;
        if (pi >= producerLook) {
            long lookAheadElementOffset = (pi + lookAheadStep) & producerMask;
            if (buffer.get((int)lookAheadElementOffset) == null) { // we're looking ahead just in case we can avoid the resize
                // The slots up to the free one are known to be free, so checks resume one before
                // it.
                producerLook = pi + lookAheadStep - 1;
            }
            else if (buffer.get((int)((pi + 1) & producerMask)) != null) {
                // buffer is full: link a new buffer of the same size and mark the slot with a jump
                final AtomicReferenceArray<Object> newBuffer = new AtomicReferenceArray<Object>(buffer.length());
                producerBuffer = newBuffer;
                // The new buffer has the same length and mask, so almost a whole buffer can be
                // filled before the next check.
                producerLook = pi + producerMask - 1;
                // Order matters: the element goes into the new buffer and the link into the old
                // buffer's extra slot before the marker is written. A consumer that sees the
                // marker then finds both.
                newBuffer.lazySet(offset, e);
                buffer.lazySet(buffer.length() - 1, newBuffer);
                buffer.lazySet(offset, JUMP_MARKER);
                setProducerIndex(pi + 1);
                return true;
            }
        }
        return offerSlot(buffer, e, pi, offset);
    }

    @Override
    public final T poll() {
        AtomicReferenceArray<Object> buffer = consumerBuffer;
        long ci = consumerIndex.get(); // consumer buffer index
        int offset = (int)ci & consumerMask;
        Object o = buffer.get(offset);
        // JUMP_MARKER means the producer moved to a new buffer at this index. The element lives at
        // the same offset in the buffer linked from the extra slot.
        boolean isBufferEmpty = o == JUMP_MARKER;
        if (o == null || isBufferEmpty) {
            if (isBufferEmpty) {
                int newBufferAt = consumerMask + 1;
                AtomicReferenceArray<Object> nextBuffer = (AtomicReferenceArray<Object>)buffer.get(newBufferAt);
                // The link is cleared so the old buffer no longer refers to the new one.
                buffer.lazySet(newBufferAt, null);
                consumerBuffer = buffer = nextBuffer;
                // Every buffer shares the same mask, so the offset stays the same in the new
                // buffer.
                offset = (int)ci & consumerMask;
                o = buffer.get(offset);
                if (o != null) {
                    buffer.lazySet(offset, null);
                    setConsumerIndex(ci + 1);
                    return (T)o;
                }
            }
            return null;
        }
        else {
            buffer.lazySet(offset, null);
            setConsumerIndex(ci + 1);
            return (T)o;
        }
    }

    @Override
    public final void drain() {
        while(poll() != null || !isEmpty());
    }

    @Override
    public final boolean isEmpty() {
        // The jump slot is not counted: the producer index advances once for the element placed in
        // the new buffer.
        return producerIndex.get() == consumerIndex.get();
    }

    private void setProducerIndex(final long newIndex) {
        producerIndex.lazySet(newIndex);
    }

    public final boolean offerSlot(AtomicReferenceArray<Object> buffer, final T e, final long pi, final int offset) {
        buffer.lazySet(offset, e);
        setProducerIndex(pi + 1);
        return true;
    }

    public final void setConsumerIndex(final long newIndex) {
        consumerIndex.lazySet(newIndex);
    }
}
