/*
 * A Runnable that captures a progress listener, an AtomicInteger and an int, then calls
 * TagHandler.updateProgress with all three when run. The AtomicInteger is shared by reference with
 * the creator, so every runnable built with it sees the same counter, whichever thread runs it.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;

import java.util.concurrent.atomic.AtomicInteger;

public final class TagRunnable2 implements Runnable {
    public final void run() {
        TagHandler.updateProgress(client, counter, index);
    }

    public static Runnable create(ProgressListener2 progressListener2, AtomicInteger atomicInteger, int i2) {
        return new TagRunnable2(progressListener2, atomicInteger, i2);
    }

    public TagRunnable2(ProgressListener2 progressListener2, AtomicInteger atomicInteger, int i2) {
        client = progressListener2;
        counter = atomicInteger;
        index = i2;
    }

    public final ProgressListener2 client;
    public final AtomicInteger counter;
    public final int index;
}
