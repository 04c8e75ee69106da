/*
 * Implements a BlockingQueue of NetworkTask runnables, split into one PriorityBlockingQueue per
 * NetworkTaskManager.Priority, each ordered by TaskComparator. One ReentrantLock guards every
 * operation, and the notEmpty condition wakes consumers blocked in take or in the timed poll.
 * Insertions go to the queue of the task's own priority. Head operations (poll, peek, take,
 * element, remove() and remainingCapacity) read only the runningPriority queue, while size,
 * isEmpty, contains, toArray, iterator, drainTo and the bulk removals cover every priority.
 * setRunningPriority switches the queue that consumers drain and wakes all waiters so they
 * recheck.
 */
package com.renvivel.common.network;

import java.util.Arrays;
import com.renvivel.perfectlib.internal.DebugConfig;


import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

// Keeps one queue per priority; consumers only take tasks of the current running priority.
public final class PriorityTaskQueue implements BlockingQueue {
   /**
    * Filled in the constructor with an entry for every Priority value, so queueFor never returns
    * null for a real priority.
    */
   public final Map<NetworkTaskManager.Priority, BlockingQueue<Runnable>> queues;
   /**
    * Starts at LOW, so until setRunningPriority is called consumers only ever see LOW tasks.
    */
   public NetworkTaskManager.Priority runningPriority;
   /**
    * Cached result of queueFor(runningPriority). setRunningPriority updates both under the lock,
    * so they stay in step.
    */
   public BlockingQueue<Runnable> runningQueue;
   public final ReentrantLock lock;
   public final Condition notEmpty;

   public final BlockingQueue<Runnable> queueFor(NetworkTaskManager.Priority priority) {
      return (BlockingQueue)this.queues.get(priority);
   }

   public PriorityTaskQueue() {
      this.runningPriority = NetworkTaskManager.Priority.LOW;
      this.queues = new HashMap();
      NetworkTaskManager.Priority[] priorities = NetworkTaskManager.Priority.values();
      int count = priorities.length;

      for(int index = 0; index < count; ++index) {
         NetworkTaskManager.Priority priority = priorities[index];
         // 11 is only the initial capacity. PriorityBlockingQueue grows without bound, so offers
         // at any priority succeed.
         this.queues.put(priority, new PriorityBlockingQueue(11, new TaskComparator(this)));
      }

      this.lock = new ReentrantLock();
      this.notEmpty = this.lock.newCondition();
      this.runningQueue = this.queueFor(this.runningPriority);
   }

   public final boolean offerTask(Runnable runnable) {
      Logger2.log("TaskPriorityBlockingQueue", "[offer] start. r=" + runnable);
      // A runnable that isn't a NetworkTask fails here with ClassCastException, before the lock is
      // taken.
      NetworkTask task = (NetworkTask)runnable;
      this.lock.lock();

      boolean offered;
      try {
         Logger2.log("TaskPriorityBlockingQueue", "[offer] offer");
         offered = ((BlockingQueue)this.queueFor(task.getPriority())).offer(task);
         Logger2.log("TaskPriorityBlockingQueue", "[offer] offered=" + offered + ", task.getPriority()=" + task.getPriority() + ", runningPriority=" + this.runningPriority);
         // Waiters poll only the running queue, so a task of another priority wakes no one; it
         // becomes visible once setRunningPriority switches to it. signal wakes one consumer,
         // which is enough for one new task.
         if(offered && task.getPriority() == this.runningPriority) {
            Logger2.log("TaskPriorityBlockingQueue", "[offer] signal");
            this.notEmpty.signal();
         }
      } finally {
         this.lock.unlock();
         Logger2.log("TaskPriorityBlockingQueue", "[offer] end");
      }

      return offered;
   }

   public final boolean offerTimeout(Runnable runnable, long timeout, TimeUnit unit) throws InterruptedException {
      Logger2.log("TaskPriorityBlockingQueue", "[offer] start. r=" + runnable + ", timeout=" + timeout + ", unit=" + unit);
      NetworkTask task = (NetworkTask)runnable;
      this.lock.lock();

      boolean offered;
      try {
         Logger2.log("TaskPriorityBlockingQueue", "[offer] offer");
         // The timeout is passed through, but the unbounded queue never blocks on offer, so this
         // behaves like offerTask.
         offered = ((BlockingQueue)this.queueFor(task.getPriority())).offer(task, timeout, unit);
         Logger2.log("TaskPriorityBlockingQueue", "[offer] offered=" + offered + ", task.getPriority()=" + task.getPriority() + ", runningPriority=" + this.runningPriority);
         if(offered && task.getPriority() == this.runningPriority) {
            Logger2.log("TaskPriorityBlockingQueue", "[offer] signal");
            this.notEmpty.signal();
         }
      } finally {
         this.lock.unlock();
         Logger2.log("TaskPriorityBlockingQueue", "[offer] end");
      }

      return offered;
   }

   public final Runnable pollHead() {
      Logger2.log("TaskPriorityBlockingQueue", "[poll] start");
      this.lock.lock();

      Runnable result;
      try {
         // Non-blocking: returns null when the running queue is empty, even if other priorities
         // hold tasks.
         result = this.runningQueue.poll();
      } finally {
         this.lock.unlock();
         Logger2.log("TaskPriorityBlockingQueue", "[poll] end");
      }

      return result;
   }

   public final Runnable pollTimeout(long timeout, TimeUnit unit) throws InterruptedException {
      Logger2.log("TaskPriorityBlockingQueue", "[poll] start. timeout=" + timeout + ", unit=" + unit);
      // Example: a 2-second timeout starts with 2,000,000,000 nanoseconds. If a wakeup after 0.5 s
      // finds nothing, awaitNanos returns about 1,500,000,000 and the loop waits again; once the
      // count reaches zero or below, the method returns null.
      long remainingNanos = unit.toNanos(timeout);
      // Interruptible, so a thread interrupted while waiting for the lock or inside awaitNanos
      // leaves with InterruptedException.
      this.lock.lockInterruptibly();

      Runnable result;
      try {
         while(true) {
            // Re-reads runningPriority on every pass, so a priority switch during the wait makes
            // the next poll use the new queue.
            result = this.queueFor(this.runningPriority).poll();
            if(result != null || remainingNanos <= 0L) {
               break;
            }

            Logger2.log("TaskPriorityBlockingQueue", "[poll] awaitNanos");
            remainingNanos = this.notEmpty.awaitNanos(remainingNanos);
         }
      } finally {
         this.lock.unlock();
      }

      Logger2.log("TaskPriorityBlockingQueue", "[poll] end. result=" + result);
      return result;
   }

   public final Runnable peekHead() {
      Logger2.log("TaskPriorityBlockingQueue", "[peek] start");
      this.lock.lock();

      Runnable result;
      try {
         result = this.queueFor(this.runningPriority).peek();
      } finally {
         this.lock.unlock();
         Logger2.log("TaskPriorityBlockingQueue", "[peek] end");
      }

      return result;
   }

   public final Runnable takeTask() throws InterruptedException {
      Logger2.log("TaskPriorityBlockingQueue", "[take] start");
      this.lock.lockInterruptibly();

      Runnable result;
      try {
         while(true) {
            // Same recheck loop as the timed poll, but with no deadline. It covers spurious
            // wakeups and signals that another taker consumed first.
            result = this.queueFor(this.runningPriority).poll();
            if(result != null) {
               break;
            }

            Logger2.log("TaskPriorityBlockingQueue", "[take] await");
            // If tasks exist only at other priorities, this waits until setRunningPriority, or an
            // offer at the running priority, signals.
            this.notEmpty.await();
         }
      } finally {
         this.lock.unlock();
      }

      Logger2.log("TaskPriorityBlockingQueue", "[take] end. result=" + result);
      return result;
   }

   public final Runnable elementHead() {
      Logger2.log("TaskPriorityBlockingQueue", "[element] start");
      this.lock.lock();

      Runnable result;
      try {
         // Throws NoSuchElementException when the running queue is empty, whatever the other
         // priorities hold.
         result = this.queueFor(this.runningPriority).element();
      } finally {
         this.lock.unlock();
         Logger2.log("TaskPriorityBlockingQueue", "[element] end");
      }

      return result;
   }

   public final Runnable removeHead() {
      Logger2.log("TaskPriorityBlockingQueue", "[remove] start");
      this.lock.lock();

      Runnable result;
      try {
         // Like element, throws NoSuchElementException on an empty running queue.
         result = this.runningQueue.remove();
      } finally {
         this.lock.unlock();
         Logger2.log("TaskPriorityBlockingQueue", "[remove] end");
      }

      return result;
   }

   public final void setRunningPriority(NetworkTaskManager.Priority priority) {
      Logger2.log("TaskPriorityBlockingQueue", "[setRunningPriority] start. priority=" + priority);
      this.lock.lock();

      try {
         this.runningPriority = priority;
         this.runningQueue = this.queueFor(priority);
         Logger2.log("TaskPriorityBlockingQueue", "[setRunningPriority] signalAll");
         // signalAll rather than signal: every blocked consumer must recheck, because the newly
         // selected queue may already hold several tasks that were offered without a signal.
         this.notEmpty.signalAll();
      } finally {
         this.lock.unlock();
      }

      Logger2.log("TaskPriorityBlockingQueue", "[setRunningPriority] end");
   }

   public boolean add(Object element) {
      Runnable runnable = (Runnable)element;
      Logger2.log("TaskPriorityBlockingQueue", "[add]");
      // Because the queue is unbounded, offer returns true, so add never throws the
      // IllegalStateException that the Collection contract allows.
      return this.offerTask(runnable);
   }

   public boolean addAll(Collection collection) {
      Logger2.log("TaskPriorityBlockingQueue", "[addAll] start");
      // The outer lock makes the batch atomic for other threads. offerTask takes the same lock
      // again, which works because ReentrantLock is reentrant.
      this.lock.lock();

      boolean changed;
      try {
         changed = false;

         Runnable runnable;
         // changed becomes true if any element was offered. An element that isn't a NetworkTask
         // throws ClassCastException partway through, and earlier elements stay inserted.
         for(Iterator iterator = collection.iterator(); iterator.hasNext(); changed |= this.offerTask(runnable)) {
            runnable = (Runnable)iterator.next();
         }
      } finally {
         this.lock.unlock();
      }

      Logger2.log("TaskPriorityBlockingQueue", "[addAll] end");
      return changed;
   }

   public void clear() {
      Logger2.log("TaskPriorityBlockingQueue", "[clear] start");
      this.lock.lock();

      try {
         NetworkTaskManager.Priority[] priorities = NetworkTaskManager.Priority.values();
         int count = priorities.length;

         for(int index = 0; index < count; ++index) {
            NetworkTaskManager.Priority priority = priorities[index];
            this.queueFor(priority).clear();
         }
      } finally {
         this.lock.unlock();
      }

      Logger2.log("TaskPriorityBlockingQueue", "[clear] end");
   }

   public boolean contains(Object element) {
      Logger2.log("TaskPriorityBlockingQueue", "[contains] start. o=" + element);
      this.lock.lock();

      boolean found;
      try {
         NetworkTaskManager.Priority[] priorities = NetworkTaskManager.Priority.values();
         int count = priorities.length;

         for(int index = 0; index < count; ++index) {
            NetworkTaskManager.Priority priority = priorities[index];
            // Searches every priority, not just the running one, so contains can be true while
            // poll returns null. The early return still runs the finally block, which unlocks.
            if(this.queueFor(priority).contains(element)) {
               boolean contained = true;
               return contained;
            }
         }

         found = false;
      } finally {
         this.lock.unlock();
         Logger2.log("TaskPriorityBlockingQueue", "[contains] end");
      }

      return found;
   }

   public boolean containsAll(Collection collection) {
      Logger2.log("TaskPriorityBlockingQueue", "[containsAll] start. c=" + collection);
      this.lock.lock();

      // Breaking out of this labeled block means every element was found, so the method returns
      // true, as it also does for an empty collection. The first missing element ends the loop
      // with false.
      allContained: {
         boolean result;
         try {
            Iterator iterator = collection.iterator();

            Object element;
            // Each contains call takes the reentrant lock again while this method already holds
            // it.
            do {
               if(!iterator.hasNext()) {
                  break allContained;
               }

               element = iterator.next();
            } while(this.contains(element));

            result = false;
         } finally {
            this.lock.unlock();
            Logger2.log("TaskPriorityBlockingQueue", "[containsAll] end");
         }

         return result;
      }

      return true;
   }

   public boolean isEmpty() {
      Logger2.log("TaskPriorityBlockingQueue", "[isEmpty] start");
      this.lock.lock();

      try {
         NetworkTaskManager.Priority[] priorities = NetworkTaskManager.Priority.values();
         int count = priorities.length;

         for(int index = 0; index < count; ++index) {
            NetworkTaskManager.Priority priority = priorities[index];
            // Covers all priorities, so isEmpty can be false while take would still block on an
            // empty running queue.
            if(!this.queueFor(priority).isEmpty()) {
               return false;
            }
         }

         return true;
      } finally {
         this.lock.unlock();
         Logger2.log("TaskPriorityBlockingQueue", "[isEmpty] end");
      }
   }

   public Iterator<Runnable> iterator() {
      Logger2.log("TaskPriorityBlockingQueue", "[iterator] start");
      this.lock.lock();

      Iterator<Runnable> result;
      try {
         // Iterates a snapshot copied under the lock, so removals through the returned iterator
         // change only the copy, not the queue.
         Object[] tasks = this.toArray();
         ArrayList<Runnable> list = new ArrayList<>();
         int count = tasks.length;

         for(int index = 0; index < count; ++index) {
            Object task = tasks[index];
            list.add((Runnable)task);
         }

         result = list.iterator();
      } finally {
         this.lock.unlock();
         Logger2.log("TaskPriorityBlockingQueue", "[iterator] end");
      }

      return result;
   }

   public int size() {
      Logger2.log("TaskPriorityBlockingQueue", "[size] start");
      this.lock.lock();

      int total;
      try {
         NetworkTaskManager.Priority[] priorities = NetworkTaskManager.Priority.values();
         int count = priorities.length;
         total = 0;

         for(int index = 0; index < count; ++index) {
            NetworkTaskManager.Priority priority = priorities[index];
            // Counts every priority, not only the running queue.
            total += this.queueFor(priority).size();
         }

         Logger2.log("TaskPriorityBlockingQueue", "[size] size=" + total);
      } finally {
         this.lock.unlock();
         Logger2.log("TaskPriorityBlockingQueue", "[size] end");
      }

      return total;
   }

   public Object[] toArray() {
      Logger2.log("TaskPriorityBlockingQueue", "[toArray] start");
      this.lock.lock();

      Object[] result;
      try {
         ArrayList list = new ArrayList();
         NetworkTaskManager.Priority[] priorities = NetworkTaskManager.Priority.values();
         int count = priorities.length;

         for(int index = 0; index < count; ++index) {
            NetworkTaskManager.Priority priority = priorities[index];
            // Arrays are joined in Priority declaration order. Within one priority, the order is
            // the heap's internal order from PriorityBlockingQueue.toArray, not sorted by start
            // time.
            list.addAll(Arrays.asList(this.queueFor(priority).toArray()));
         }

         result = list.toArray(new Object[0]);
      } finally {
         this.lock.unlock();
         Logger2.log("TaskPriorityBlockingQueue", "[toArray] end");
      }

      return result;
   }

   public Object[] toArray(Object[] array) {
      Logger2.log("TaskPriorityBlockingQueue", "[toArray(T[])] start");
      this.lock.lock();

      Object[] result;
      try {
         ArrayList list = new ArrayList();
         NetworkTaskManager.Priority[] priorities = NetworkTaskManager.Priority.values();
         int count = priorities.length;

         for(int index = 0; index < count; ++index) {
            NetworkTaskManager.Priority priority = priorities[index];
            list.addAll(Arrays.asList(this.queueFor(priority).toArray()));
         }

         // Follows List.toArray(T[]): an array that is large enough is filled and gets a null
         // after the last element; otherwise a new array of its runtime type is returned.
         result = list.toArray(array);
      } finally {
         this.lock.unlock();
         Logger2.log("TaskPriorityBlockingQueue", "[toArray(T[])] end");
      }

      return result;
   }

   public boolean remove(Object element) {
      Logger2.log("TaskPriorityBlockingQueue", "[remove] start. o=" + element);
      this.lock.lock();

      boolean removed;
      try {
         // Only NetworkTask instances can be stored, so anything else is reported as absent. The
         // return inside try still unlocks through finally.
         if(!(element instanceof NetworkTask)) {
            return false;
         }

         NetworkTask task = (NetworkTask)element;
         // Looks only in the queue of the task's current priority.
         removed = this.queueFor(task.getPriority()).remove(task);
      } finally {
         this.lock.unlock();
         Logger2.log("TaskPriorityBlockingQueue", "[remove] end");
      }

      return removed;
   }

   public boolean removeAll(Collection collection) {
      Logger2.log("TaskPriorityBlockingQueue", "[removeAll] start. c=" + collection);
      this.lock.lock();

      boolean changed;
      try {
         changed = false;

         Object element;
         // changed is true if at least one element was removed. Each remove takes the held lock
         // again.
         for(Iterator iterator = collection.iterator(); iterator.hasNext(); changed |= this.remove(element)) {
            element = iterator.next();
         }
      } finally {
         this.lock.unlock();
         Logger2.log("TaskPriorityBlockingQueue", "[removeAll] end");
      }

      return changed;
   }

   public boolean retainAll(Collection collection) {
      Logger2.log("TaskPriorityBlockingQueue", "[retainAll] start. c=" + collection);
      this.lock.lock();

      boolean changed;
      try {
         changed = false;
         NetworkTaskManager.Priority[] priorities = NetworkTaskManager.Priority.values();
         int count = priorities.length;

         for(int index = 0; index < count; ++index) {
            NetworkTaskManager.Priority priority = priorities[index];
            // Each priority queue keeps only the elements that are also in the collection, and
            // changed is true if any queue lost an element.
            changed |= this.queueFor(priority).retainAll(collection);
         }
      } finally {
         this.lock.unlock();
         Logger2.log("TaskPriorityBlockingQueue", "[retainAll] end");
      }

      return changed;
   }

   public Object remove() {
      return this.removeHead();
   }

   public Object poll() {
      return this.pollHead();
   }

   public Object element() {
      return this.elementHead();
   }

   public Object peek() {
      return this.peekHead();
   }

   public boolean offer(Object element) {
      return this.offerTask((Runnable)element);
   }

   public void put(Object element) throws InterruptedException {
      Runnable runnable = (Runnable)element;
      Logger2.log("TaskPriorityBlockingQueue", "[put]");
      // The offer result is ignored, and with unbounded queues put never blocks.
      this.offerTask(runnable);
   }

   public boolean offer(Object element, long timeout, TimeUnit unit) throws InterruptedException {
      Runnable runnable = (Runnable)element;
      return this.offerTimeout(runnable, timeout, unit);
   }

   public Object take() throws InterruptedException {
      return this.takeTask();
   }

   public Object poll(long timeout, TimeUnit unit) throws InterruptedException {
      return this.pollTimeout(timeout, unit);
   }

   public int remainingCapacity() {
      Logger2.log("TaskPriorityBlockingQueue", "[remainingCapacity] start");
      this.lock.lock();

      int capacity;
      try {
         // The running queue is an unbounded PriorityBlockingQueue, so this reports
         // Integer.MAX_VALUE.
         capacity = ((BlockingQueue)this.queueFor(this.runningPriority)).remainingCapacity();
      } finally {
         this.lock.unlock();
         Logger2.log("TaskPriorityBlockingQueue", "[remainingCapacity] end");
      }

      return capacity;
   }

   public int drainTo(Collection collection) {
      Logger2.log("TaskPriorityBlockingQueue", "[drainTo] c=" + collection);
      // 2147483647 is Integer.MAX_VALUE, so this drains everything from every priority.
      return this.drainTo(collection, 2147483647);
   }

   public int drainTo(Collection collection, int maxElements) {
      Logger2.log("TaskPriorityBlockingQueue", "[drainTo] strat. c=" + collection + ", maxElements=" + maxElements);
      this.lock.lock();

      int drained;
      try {
         NetworkTaskManager.Priority[] priorities = NetworkTaskManager.Priority.values();
         int count = priorities.length;
         drained = 0;

         for(int index = 0; index < count; ++index) {
            NetworkTaskManager.Priority priority = priorities[index];
            // Passes the remaining budget to each queue in Priority order. Example: with
            // maxElements 5, if the first queue yields 3, the next may take at most 2; once the
            // budget is used up, later queues get 0 and drain nothing.
            drained += this.queueFor(priority).drainTo(collection, maxElements - drained);
         }
      } finally {
         this.lock.unlock();
         Logger2.log("TaskPriorityBlockingQueue", "[drainTo] end");
      }

      return drained;
   }

   // Logs only while request scheduling debugging is enabled.
   public static final class Logger2 {
      /**
       * Returns 0 without logging when the flag is off; otherwise returns whatever the debug call
       * returns.
       */
      public static int log(String tag, String message) {
         return DebugConfig.current.requestScheduling?app.prefs.Logger2.debug(tag, message):0;
      }
   }
}
