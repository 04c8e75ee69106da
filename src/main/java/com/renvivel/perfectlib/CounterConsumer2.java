/*
 * Two-argument RxJava callback that, each time it runs, passes a progress listener, a fixed ratio
 * and an AtomicInteger counter to CacheCleaner.reportIncrementalProgress.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;

import java.util.concurrent.atomic.AtomicInteger;
import com.renvivel.thirdparty.io.reactivex.functions.BiConsumer;

public final class CounterConsumer2 implements BiConsumer {
    public final ProgressListener2 client;
    /**
     * The same ratio is passed on every call and is never changed here.
     */
    public final double ratio;

    public CounterConsumer2(final ProgressListener2 progressListener2, final double ratio) {
        this.client = progressListener2;
        this.ratio = ratio;
    }

    public static BiConsumer create(final ProgressListener2 progressListener2, final double ratio) {
        return new CounterConsumer2(progressListener2, ratio);
    }

    @Override
    public final void accept(final Object obj, final Object obj2) throws Exception {
        // Only the first argument is used, and it must be the AtomicInteger counter; the second
        // argument is ignored.
        CacheCleaner.reportIncrementalProgress(this.client, this.ratio, (AtomicInteger) obj);
    }
}
