/*
 * Runnable that calls TagHandler.reportProgress90 with the ProgressListener2 captured at creation.
 * This lets that progress report be posted and run later as one unit of work.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;

/**
 * Lambda class
 */
public final class TagRunnable4 implements Runnable {
    public static Runnable create(ProgressListener2 progressListener2) {
        return new TagRunnable4(progressListener2);
    }

    public final ProgressListener2 progressListener2;

    public TagRunnable4(ProgressListener2 progressListener2) {
        this.progressListener2 = progressListener2;
    }

    @Override
    public final void run() {
        TagHandler.reportProgress90(progressListener2);
    }
}
