/*
 * Deferred progress report: run passes the listener, the shared AtomicInteger and the fixed total
 * to SkuHandler.reportMappedProgress. The counter object is passed rather than a copied count. The
 * report therefore uses whatever count other threads have reached when the runnable executes, not
 * the count at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;

import java.util.concurrent.atomic.AtomicInteger;

public final class SkuRetryRunnable implements Runnable
{
    public final ProgressListener2 listener;
    public final AtomicInteger counter;
    public final int total;

    public SkuRetryRunnable(ProgressListener2 listener, AtomicInteger counter, int total)
    {
        this.listener = listener;
        this.counter = counter;
        this.total = total;
    }

    public static Runnable create(ProgressListener2 listener, AtomicInteger counter, int total)
    {
        return new SkuRetryRunnable(listener, counter, total);
    }

    @Override
    public void run()
    {
        SkuHandler.reportMappedProgress(this.listener, this.counter, this.total);
    }
}
