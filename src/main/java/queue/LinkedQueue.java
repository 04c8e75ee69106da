package queue;

import queues.SimpleQueue;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A Multi-Producer-Single-Consumer queue based on a {@link java.util.concurrent.atomic.AtomicReference} linked-list.<br>
 * This implementation is NOT bounded.<br>
 *
 * @param <E> the element type
 */
public final class LinkedQueue<E> implements SimpleQueue<E> {
    /**
     * producerNode is the tail, swapped by any producer with getAndSet. consumerNode is the head,
     * a node whose value has already been taken. The queue is empty when both refer to the same
     * node.
     */
    public final AtomicReference<LinkedQueue.Node<E>> producerNode;
    public final AtomicReference<LinkedQueue.Node<E>> consumerNode;

    /**
     * {@inheritDoc} <br>
     * <p/>
     * IMPLEMENTATION NOTES:<br>
     * This is an O(1) algorithm. An offer is a single getAndSet operation
     * on the (current) producerNode followed by a set/store operation on the previous node's next field.
     */
    @Override
    public final boolean offer(E element) {
        if (element == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        final LinkedQueue.Node<E> nextNode = new LinkedQueue.Node<E>(element);
        LinkedQueue.Node<E> prevProducerNode = swapProducerNode(nextNode);
        // Should a producer thread get interrupted here the chain WILL be broken until that thread is resumed and completes the store in prev.next.
        prevProducerNode.lazySet(nextNode); // StoreStore
        return true;
    }

    /**
     * {@inheritDoc} <br>
     * <p/>
     * IMPLEMENTATION NOTES:<br>
     * Poll is allowed from a SINGLE thread. Poll reads the consumerNode's next node, takes its value and makes it the consumerNode for the next poll.
     */
    @Override
    public final E poll() {
        LinkedQueue.Node<E> currConsumerNode = getConsumerNode();
        LinkedQueue.Node<E> nextNode = currConsumerNode.get();

        if (nextNode == null) {
            // The head has no next node, but the tail has moved: a producer has swapped its node
            // in but not linked it yet. Spinning here makes sure its element is not skipped.
            if (currConsumerNode != getProducerNode()) {
                do {
                    nextNode = currConsumerNode.get();
                } while (nextNode == null);
            }
            else {
                return null;
            }
        }
        // takeValue clears the field because this node becomes the new head and must not keep the
        // element reachable.
        E nextValue = nextNode.takeValue();

        // "new" consumer node
        soConsumerNode(nextNode);
        // old consumer is now unusable
        return nextValue;
    }

    /**
     * Swap {@code node} into the producerNode, return the previous value.
     */
    public final LinkedQueue.Node<E> swapProducerNode(final LinkedQueue.Node<E> node) {
        return producerNode.getAndSet(node);
    }

    public final void soConsumerNode(final LinkedQueue.Node<E> node) {
        consumerNode.lazySet(node);
    }

    public static final class Node<E> extends AtomicReference<LinkedQueue.Node<E>> {

        public E value;

        public Node(E val) {
            this.value = val;
        }

        public Node() {
            super();
        }

        public final E takeValue() {
            final E val = value;
            value = null;
            return val;
        }

    }

    public LinkedQueue() {
        producerNode = new AtomicReference<LinkedQueue.Node<E>>();
        consumerNode = new AtomicReference<LinkedQueue.Node<E>>();
        // Both ends start on one empty node, so a new queue is empty, and poll never sees a null
        // head.
        LinkedQueue.Node<E> node = new LinkedQueue.Node<E>();
        soConsumerNode(node);
        swapProducerNode(node); // this ensures correct construction: StoreLoad
    }

    @Override
    public final boolean isEmpty() {
        // This can report non-empty while a producer has not finished linking; a poll at that
        // moment spins until the link appears.
        return getConsumerNode() == getProducerNode();
    }

    public final LinkedQueue.Node<E> getProducerNode() {
        return this.producerNode.get();
    }

    public final LinkedQueue.Node<E> getConsumerNode() {
        return this.consumerNode.get();
    }

    @Override
    public final void drain() {
        while(poll() != null && !isEmpty());
    }
}
