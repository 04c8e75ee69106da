/*
 * Runnable that on each run passes a progress listener, a counter and an index to
 * TagHandler.reportImageProgressAlt.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;

import java.util.concurrent.atomic.AtomicInteger;

public final class TagRequestRunnable implements Runnable {
    public final ProgressListener2 request;
    /**
     * The AtomicInteger is shared with its creator, so every runnable built with one counter
     * refers to the same value.
     */
    public final AtomicInteger counter;
    public final int index;

    public TagRequestRunnable(final ProgressListener2 request, final AtomicInteger counter, final int index) {
        this.request = request;
        this.counter = counter;
        this.index = index;
    }

    public static Runnable create(final ProgressListener2 request,
                                  final AtomicInteger counter,
                                  final int index) {
        return new TagRequestRunnable(request, counter, index);
    }

    @Override
    public final void run() { TagHandler.reportImageProgressAlt(request, counter, index);}
}
