/*
 * Orders queued download tasks by ascending getSortKey, so a PriorityBlockingQueue hands out the
 * smallest key first; any element that is not a DownloadTask2 causes ClassCastException.
 */
package com.renvivel.common.downloader;

import java.util.Comparator;

public final class TaskComparator implements Comparator<Runnable> {
    public TaskQueue queue;

    public TaskComparator(final TaskQueue queue) {
        this.queue = queue;
    }

    @Override public final int compare(final Runnable r1, final Runnable r2) {
        final long s1 = ((DownloadTask2) r1).getSortKey();
        final long s2 = ((DownloadTask2) r2).getSortKey();
        return Long.compare(s1, s2);
    }
}
