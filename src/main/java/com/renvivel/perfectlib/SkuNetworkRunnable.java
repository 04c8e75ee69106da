/*
 * Defers SkuHandler.reportProgressRatio for a ProgressListener2, a shared AtomicInteger counter
 * and an index, so progress reporting can be posted as a Runnable. Its shape mirrors
 * DownloadSkuSetsRunnable, but it targets a network progress listener instead of a sku-set
 * callback.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;

import java.util.concurrent.atomic.AtomicInteger;

public final class SkuNetworkRunnable implements Runnable {
    public final ProgressListener2 network;
    public final AtomicInteger counter;
    public final int index;

    public SkuNetworkRunnable(ProgressListener2 network, AtomicInteger counter, int index) {

        this.network = network;
        this.counter = counter;
        this.index = index;
    }

    public static Runnable create(ProgressListener2 network, AtomicInteger counter, int index) {
        return new SkuNetworkRunnable(network, counter, index);
    }

    @Override public void run() {
        SkuHandler.reportProgressRatio(network, counter, index);
    }
}
