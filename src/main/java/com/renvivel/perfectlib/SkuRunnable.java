/*
 * Runnable that captures a ProgressListener2, an AtomicInteger and an int and, when run, passes
 * all three to SkuHandler.reportIntegerProgress. The counter is held by reference, so runnables
 * made with one AtomicInteger share its value, while the int is fixed per runnable.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;

import java.util.concurrent.atomic.AtomicInteger;

public final
class SkuRunnable implements Runnable {
    public final ProgressListener2 task;
    public final AtomicInteger counter;
    public final int index;

    public SkuRunnable(final ProgressListener2 task, final AtomicInteger atomicInteger, final int n) {
        this.task = task;
        this.counter = atomicInteger;
        this.index = n;
    }
    public static Runnable create(final ProgressListener2 progressListener2, final AtomicInteger atomicInteger, final int n) {
        return new SkuRunnable(progressListener2, atomicInteger, n);
    }

    @Override
    public final void run() {
        SkuHandler.reportIntegerProgress(this.task, this.counter, this.index);
    }
}
