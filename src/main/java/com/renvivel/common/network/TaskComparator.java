/*
 * Orders queued network tasks by start time in nanoseconds, earliest first, so each priority queue
 * hands out earlier-started tasks first.
 */
package com.renvivel.common.network;

import com.renvivel.thirdparty.com.google.common.primitives.Longs;

import java.util.Comparator;

public final class TaskComparator implements Comparator {
   public PriorityTaskQueue queue;

   public TaskComparator(PriorityTaskQueue queue) {
      this.queue = queue;
   }

   public final int compare(Object first, Object second) {
      Runnable firstTask = (Runnable)first;
      Runnable secondTask = (Runnable)second;
      // Example: 100 against 250 gives a negative result, so the first task leads.
      return Longs.compare(((NetworkTask)firstTask).getStartNanos(), ((NetworkTask)secondTask).getStartNanos());
   }
}
