/*
 * Deferred call that returns the result of LookHandler.clearAllIfSynced for the
 * DownloadTaskCancelable captured at creation; nothing runs until call() is invoked.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;

public final class LookLoader implements Callable {
    /**
     * Holds the cancelable task that is handed to clearAllIfSynced.
     */
    public final DownloadTaskCancelable options;
    public LookLoader(DownloadTaskCancelable taskCancelable) {
        this.options = taskCancelable;
    }

    public static Callable create(DownloadTaskCancelable taskCancelable) {
        return new LookLoader(taskCancelable);
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        return LookHandler.clearAllIfSynced(this.options);
    }
}
