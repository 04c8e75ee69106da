/*
 * Runnable that passes the captured progress listener, AtomicInteger counter and index to
 * SkuHandler.reportRatioProgress each time it runs. The counter is held by reference, so several
 * runnables created with the same counter all read and update one shared value.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;

import java.util.concurrent.atomic.AtomicInteger;

public final class NetworkCountRunnable implements Runnable {

    public final ProgressListener2 network;
    public final AtomicInteger counter;
    public final int index;

    public NetworkCountRunnable(ProgressListener2 listener2, AtomicInteger counter, int index) {
        this.network = listener2;
        this.counter = counter;
        this.index = index;
    }

    public static Runnable create(ProgressListener2 network, AtomicInteger counter, int index) {
        return new NetworkCountRunnable(network, counter, index);
    }

    @Override
    public void run() {
        SkuHandler.reportRatioProgress(this.network, this.counter, this.index);
    }
}
