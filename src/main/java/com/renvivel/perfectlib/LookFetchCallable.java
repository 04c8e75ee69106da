/*
 * Callable that runs LookHandler.fetchServerLooks with a captured cancel handle when invoked; the
 * fetch happens on the invoking thread, and its result and exceptions pass through call()
 * unchanged.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;

public final class LookFetchCallable implements Callable {
    public final DownloadTaskCancelable cancelable;

    public LookFetchCallable(DownloadTaskCancelable cancelable) {
        this.cancelable = cancelable;
    }

    public static Callable create(DownloadTaskCancelable cancelable) {
        return new LookFetchCallable(cancelable);
    }

    @Override
    public final Object call() throws Exception {
        return LookHandler.fetchServerLooks(this.cancelable);
    }
}
