/*
 * Runnable holding a progress listener that, when run, passes it to TagHandler.reportProgress10,
 * so that report can be posted as a task to another thread.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;

public final class TagSyncTask2 implements Runnable {
    public final ProgressListener2 callback;

    public TagSyncTask2(ProgressListener2 callback) {
        this.callback = callback;
    }

    public static Runnable create(ProgressListener2 callback) {
        return new TagSyncTask2(callback);
    }

    @Override
    public final void run() {
        TagHandler.reportProgress10(callback);
    }
}
