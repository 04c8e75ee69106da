/*
 * Runnable holding a progress listener that, when run, passes it to TagHandler.reportProgress0, so
 * that report can be posted as a task to another thread.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;

public final class TagResetTask implements Runnable {
    public final ProgressListener2 callback;

    public TagResetTask(ProgressListener2 callback) {
        this.callback = callback;
    }

    public static Runnable create(ProgressListener2 callback) {
        return new TagResetTask(callback);
    }

    @Override
    public final void run() {
        TagHandler.reportProgress0(callback);
    }
}
