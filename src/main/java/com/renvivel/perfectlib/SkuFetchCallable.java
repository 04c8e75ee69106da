/*
 * Callable that defers SkuHandler.fetchSkuComponents for a captured cancelable download session,
 * so the fetch runs on whichever thread invokes call, and its result is returned unchanged.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;

public final class SkuFetchCallable implements Callable {

    public final DownloadTaskCancelable session;

    public SkuFetchCallable(DownloadTaskCancelable session) {
        this.session = session;
    }

    public static Callable create(DownloadTaskCancelable session) {
        return new SkuFetchCallable(session);
    }

    @Override
    public Object call() throws Exception {
        return SkuHandler.fetchSkuComponents(this.session);
    }
}
