/*
 * Runnable holding one ProgressListener2 that, when run, calls TagHandler.reportProgress80 with
 * it. Nothing happens at construction, only when the runnable is executed.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;

public final
class TagRunnable3 implements Runnable {
    public final ProgressListener2 task;

    public TagRunnable3(final ProgressListener2 task) {
        this.task = task;
    }
    public static Runnable create(final ProgressListener2 progressListener2) {
        return new TagRunnable3(progressListener2);
    }

    @Override
    public final void run() {
        TagHandler.reportProgress80(this.task);
    }
}
