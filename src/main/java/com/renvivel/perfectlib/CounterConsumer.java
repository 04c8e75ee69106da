/*
 * An RxJava Consumer that reports download progress on each emission. It ignores the emitted item
 * and calls SkuHandler.updateDownloadProgress with the three counters, the index and total, the
 * ratio and the listener captured at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;

import java.util.concurrent.atomic.AtomicInteger;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class CounterConsumer implements Consumer {
    public final AtomicInteger counter;
    public final int index;
    public final int total;
    /**
     * The counters are shared AtomicInteger objects, not copies, so several consumers built with
     * the same counters all update one common count.
     */
    public final AtomicInteger secondCounter;
    public final ProgressListener2 progressListener;
    public final double ratio;
    public final AtomicInteger thirdCounter;

    public CounterConsumer(final AtomicInteger counter, final int index, final int total, final AtomicInteger secondCounter, final ProgressListener2 progressListener, final double ratio, final AtomicInteger thirdCounter) {
        this.counter = counter;
        this.index = index;
        this.total = total;
        this.secondCounter = secondCounter;
        this.progressListener = progressListener;
        this.ratio = ratio;
        this.thirdCounter = thirdCounter;
    }

    public static Consumer create(final AtomicInteger counter, final int index, final int total, final AtomicInteger secondCounter, final ProgressListener2 progressListener, final double ratio, final AtomicInteger thirdCounter) {
        return new CounterConsumer(counter, index, total, secondCounter, progressListener, ratio, thirdCounter);
    }

    @Override
    public final void accept(final Object o) throws Exception {
        // The argument o is never read, so the item's type does not matter; only the fact that an
        // emission happened counts.
        SkuHandler.updateDownloadProgress(this.counter, this.index, this.total, this.secondCounter, this.progressListener, this.ratio, this.thirdCounter);
    }
}
