/*
 * Two-lane blocking queue behind TaskExecutor. Everything added goes into priorityQueue, ordered
 * by TaskComparator. replaceKey moves tasks whose key matches the current key into the bounded
 * fifoQueue, and every read serves fifoQueue before priorityQueue, so the current key's tasks run
 * first. All state is guarded by this object's monitor, which TaskExecutor also locks. Blocking
 * take waits on that monitor, and the add methods wake it with notifyAll. Keys are matched by
 * identity throughout.
 */
package com.renvivel.common.downloader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.renvivel.thirdparty.com.google.common.collect.Iterators;

public final class TaskQueue implements BlockingQueue<Runnable> {
    /**
     * Bounded to the capacity passed in. It holds only tasks of the current key, placed there by
     * replaceKey.
     */
    public final BlockingQueue<Runnable> fifoQueue;
    /**
     * Unbounded despite the capacity argument, which is only its initial size, so adds never fail
     * for lack of room.
     */
    public final BlockingQueue<Runnable> priorityQueue;
    /**
     * Null until the first replaceKey; compared with ==.
     */
    public Object currentKey;

    public TaskQueue(final int capacity) {
        fifoQueue = new ArrayBlockingQueue<>(capacity);
        priorityQueue = new PriorityBlockingQueue<>(capacity, new TaskComparator(this));
    }

    /**
     * Switching keys first pours the old key's fifo tasks back into priority order, then refills
     * fifoQueue with the new key's tasks, then pauses running tasks of other keys so their threads
     * free up. Example with capacity 2: fifo holds a1 and a2 of key A, and priority holds b1, b2
     * and b3. After replaceKey(B), fifo holds two of the b tasks, while the third stays in
     * priority with a1 and a2. The pick follows the priority queue's iteration order, which is not
     * sorted order.
     */
    public synchronized void replaceKey(final Object key, final Iterable<Runnable> activeTasks) {
        Objects.requireNonNull(key, "key == null");
        // Passing the same key again returns without touching either lane or the running tasks.
        if (key == this.currentKey) {
            return;
        }

        this.currentKey = key;
        this.fifoQueue.drainTo(this.priorityQueue);

        // Find those tasks marked as the provided key
        for (final Iterator<Runnable> td = this.priorityQueue.iterator(); td.hasNext(); ) {
            final DownloadTask2 task = (DownloadTask2) td.next();
            if (task.getKey() == key) {
                // Tasks beyond fifoQueue capacity stay in priorityQueue.
                if (this.fifoQueue.offer(task)) {
                    td.remove();
                }
            }
        }

        // Paused tasks finish their current run and are then requeued by TaskExecutor.afterExecute
        // into priorityQueue, not fifoQueue.
        for (final Runnable r2 : activeTasks) {
            final DownloadTask2 task = (DownloadTask2) r2;
            if (task.getKey() != key) {
                task.pause();
            }
        }


    }

    /**
     * Adds, offers and puts all target priorityQueue, and notifyAll wakes any threads blocked in
     * takeNext.
     */
    public synchronized boolean addTask(final Runnable r) {
        final boolean added = this.priorityQueue.add(r);
        if (added) {
            this.notifyAll();
        }
        return added;

    }

    public synchronized boolean offerTask(final Runnable r) {
        final boolean offered = this.priorityQueue.offer(r);
        if (offered) {
            this.notifyAll();
        }
        return offered;
    }

    public synchronized void putTask(final Runnable r) throws InterruptedException {
        this.priorityQueue.put(r);
        this.notifyAll();
    }

    public synchronized boolean offerTimed(final Runnable r, final long timeout, final TimeUnit unit) throws InterruptedException {
        final boolean offered = this.priorityQueue.offer(r, timeout, unit);
        if (offered) {
            this.notifyAll();
        }
        return offered;
    }

    /**
     * Loops on isEmpty because wakeups can be spurious or another taker may get the element first.
     * wait releases the monitor so that adders can enter.
     */
    public synchronized Runnable takeNext() throws InterruptedException {
        while (isEmpty()) {
            this.wait();
        }
        return this.pollNext();
    }

    /**
     * When both lanes are empty, priorityQueue.remove throws NoSuchElementException.
     */
    public synchronized Runnable removeNext() {
        if (this.fifoQueue.isEmpty()) {
            return this.priorityQueue.remove();
        }
        return this.fifoQueue.remove();
    }

    public synchronized Runnable pollNext() {
        final Runnable next = this.fifoQueue.poll();
        if (next != null) {
            return next;
        }
        return this.priorityQueue.poll();
    }

    /**
     * The timed wait applies only to fifoQueue. priorityQueue is then polled once without waiting,
     * giving null if it is empty too.
     */
    public synchronized Runnable pollTimed(final long timeout, final TimeUnit unit) throws InterruptedException {
        final Runnable next = this.fifoQueue.poll(timeout, unit);
        if (next != null) {
            return next;
        }
        return this.priorityQueue.poll();
    }

    public synchronized Runnable peekHead() {
        if (this.fifoQueue.isEmpty()) {
            return this.priorityQueue.element();
        }
        return this.fifoQueue.element();
    }

    /**
     * Turns peekHead's NoSuchElementException on an empty queue into null, as peek requires.
     */
    public Runnable peekNextOrNull() {
        try {
            final Runnable r;
            synchronized (this) {
                r = this.peekHead();
            }
            return r;
        } catch (final NoSuchElementException ignore) {
            return null;
        }
    }

    public synchronized void updateKeyIfCurrent(final Object key, final Iterable<Runnable> activeTasks) {
        if (key != this.currentKey) {
            return;
        }

        this.replaceKey(key, activeTasks);
    }


    /**
     * Queued matches are removed outright. Running matches get stop and remain in the active set
     * until afterExecute. The returned set holds the removed queued tasks plus running matches
     * whose future is not yet done. run leaves the future uncompleted after StoppedException.
     */
    public synchronized Collection<Runnable> removeByKey(final Object key, final Iterable<Runnable> activeTasks) {
        final Collection<Runnable> tasks = new HashSet<>();
        for (final Iterator<Runnable> pqi = this.priorityQueue.iterator(); pqi.hasNext(); ) {
            final DownloadTask2 task = (DownloadTask2) pqi.next();
            if (task.getKey() == key) {
                tasks.add(task);
                pqi.remove();
            }
        }

        for (final Iterator<Runnable> fqi = this.fifoQueue.iterator(); fqi.hasNext(); ) {
            final DownloadTask2 task = (DownloadTask2) fqi.next();
            if (task.getKey() == key) {
                tasks.add(task);
                fqi.remove();
            }
        }

        for (final Runnable r2 : activeTasks) {
            final DownloadTask2 task = (DownloadTask2) r2;
            if (task.getKey() == key) {
                task.stop();
                if (!task.isDone()) {
                    tasks.add(task);
                }
            }
        }

        return tasks;
    }


    /**
     * Lists the fifo lane first, then the priority lane in its iteration order. It is not
     * synchronized itself, so its callers here hold the monitor.
     */
    public List<Runnable> snapshot() {
        final List<Runnable> snap = new ArrayList<>();
        snap.addAll(this.fifoQueue);
        snap.addAll(this.priorityQueue);
        return snap;
    }

    @Override
    public synchronized int drainTo(final Collection<? super Runnable> c) {
        return this.fifoQueue.drainTo(c) + this.priorityQueue.drainTo(c);
    }

    @Override
    public synchronized int drainTo(final Collection<? super Runnable> c, final int maxElements) {
        return this.fifoQueue.drainTo(c, maxElements) + this.priorityQueue.drainTo(c, maxElements);
    }

    @Override
    public Runnable remove() {
        return this.removeNext();
    }

    @Override
    public Runnable poll() {
        return this.pollNext();
    }

    @Override
    public Runnable element() {
        return this.peekHead();
    }

    @Override
    public Runnable peek() {
        return this.peekNextOrNull();
    }

    @Override
    public void put(final Runnable r) throws InterruptedException {
        this.putTask(r);
    }

    @Override
    public boolean offer(final Runnable r, final long timeout, final TimeUnit unit) throws InterruptedException {
        return this.offerTimed(r, timeout, unit);
    }

    @Override
    public Runnable take() throws InterruptedException {
        return this.takeNext();
    }

    @Override
    public Runnable poll(final long timeout, final TimeUnit unit) throws InterruptedException {
        return this.pollTimed(timeout, unit);
    }

    /**
     * Reports unlimited room, matching priorityQueue, which receives all additions.
     */
    @Override
    public synchronized int remainingCapacity() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean remove(final Object o) {
        synchronized (this) {
            return this.fifoQueue.remove(o) || this.priorityQueue.remove(o);
        }
    }

    @Override
    public synchronized boolean containsAll(final Collection<?> c) {
        return this.snapshot().containsAll(c);
    }

    @Override
    public synchronized boolean addAll(final Collection<? extends Runnable> c) {
        final boolean changed = this.priorityQueue.addAll(c);
        if (changed) {
            this.notifyAll();
        }
        return changed;
    }

    @Override
    public synchronized boolean removeAll(final Collection<?> c) {
        return this.fifoQueue.removeAll(c) || this.priorityQueue.removeAll(c);
    }

    @Override
    public synchronized boolean retainAll(final Collection<?> c) {
        return this.fifoQueue.retainAll(c) || this.priorityQueue.retainAll(c);
    }

    @Override
    public synchronized void clear() {
        this.fifoQueue.clear();
        this.priorityQueue.clear();
    }

    @Override
    public boolean add(final Runnable r) {
        return this.addTask(r);
    }

    @Override
    public boolean offer(final Runnable r) {
        return this.offerTask(r);
    }

    @Override
    public synchronized int size() {
        return this.fifoQueue.size() + this.priorityQueue.size();
    }

    @Override
    public boolean isEmpty() {
        synchronized (this) {
            return this.fifoQueue.isEmpty() && this.priorityQueue.isEmpty();
        }
    }

    @Override
    public boolean contains(final Object o) {
        synchronized (this) {
            return this.fifoQueue.contains(o) || this.priorityQueue.contains(o);
        }
    }

    @Override
    public synchronized Iterator<Runnable> iterator() {
        return Iterators.concat(this.fifoQueue.iterator(), this.priorityQueue.iterator());
    }

    @Override
    public synchronized Object[] toArray() {
        return this.snapshot().toArray();
    }

    @Override
    public synchronized <T> T[] toArray(final T[] a) {
        return this.snapshot().toArray(a);
    }


}
