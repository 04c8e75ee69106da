/*
 * Keeps copies of encoded MotionEvents under increasing ids so that an event can later be fetched
 * once by its id. storeEvent takes the next id from a process-wide counter, stores
 * MotionEvent.obtain of the event and queues the id in a min-heap. take drains every queued id
 * below the requested one and removes it, so ids must be taken in ascending order. One lazily
 * created instance is shared.
 */
package app.touch;

import android.util.LongSparseArray;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import java.util.PriorityQueue;
import java.util.concurrent.atomic.AtomicLong;

public final class TouchEventCache {
    public static TouchEventCache instance;
    public final LongSparseArray<MotionEvent> eventsById = new LongSparseArray();
    public final PriorityQueue<Long> pendingIds = new PriorityQueue();

    @NonNull
    public static TouchEventCache getInstance() {
        // Created on the first call; every later call returns that same instance.
        if (instance == null) {
            instance = new TouchEventCache();
        }

        return instance;
    }

    // Discards cached events with lower ids before removing and returning the requested one.
    public MotionEvent take(@NonNull TouchEventCache.EventId searchId) {
        // Discards older entries first; for example, with ids 1, 2 and 3 stored, take(2) drops 1,
        // returns 2 and leaves 3.
        while(!this.pendingIds.isEmpty() && this.pendingIds.peek() < TouchEventCache.EventId.getValue(searchId)) {
            this.eventsById.remove(this.pendingIds.poll());
        }

        // The heap head is a Long and the right side is a long, so this compares by value through
        // unboxing.
        if (!this.pendingIds.isEmpty() && this.pendingIds.peek() == TouchEventCache.EventId.getValue(searchId)) {
            this.pendingIds.poll();
        }

        // Returns null for an id never stored or already taken or discarded.
        MotionEvent event = this.eventsById.get(TouchEventCache.EventId.getValue(searchId));
        this.eventsById.remove(TouchEventCache.EventId.getValue(searchId));
        return event;
    }

    @NonNull
    public TouchEventCache.EventId storeEvent(@NonNull MotionEvent event) {
        TouchEventCache.EventId id = TouchEventCache.EventId.nextId();
        this.eventsById.put(TouchEventCache.EventId.getValue(id), MotionEvent.obtain(event));
        this.pendingIds.add(TouchEventCache.EventId.getValue(id));
        return id;
    }

    public static class EventId {
        /**
         * Shared by every cache; incrementAndGet makes the first id 1, and each later id is one
         * higher.
         */
        public static final AtomicLong idCounter = new AtomicLong(0L);
        public final long value;

        public EventId(long value) {
            this.value = value;
        }

        public long getValue() {
            return this.value;
        }

        @NonNull
        public static TouchEventCache.EventId nextId() {
            return fromLong(idCounter.incrementAndGet());
        }

        @NonNull
        public static TouchEventCache.EventId fromLong(long value) {
            return new TouchEventCache.EventId(value);
        }

        public static long getValue(TouchEventCache.EventId id) {
            return id.value;
        }
    }
}
