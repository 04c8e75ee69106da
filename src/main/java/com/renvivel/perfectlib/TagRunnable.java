/*
 * Defers TagHandler.reportProgress20 with a captured ProgressListener2 until run. This lets the
 * report be posted to a handler or executor and run later.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;

public final class TagRunnable implements Runnable {
    public final ProgressListener2 listener;

    public TagRunnable(ProgressListener2 progressListener2) {
        this.listener = progressListener2;
    }

    public static Runnable create(ProgressListener2 progressListener2) {
        return new TagRunnable(progressListener2);
    }

    @Override
    public final void run() {
        TagHandler.reportProgress20(this.listener);
    }
}
