/*
 * Callable that defers TagHandler.prepareSyncSource with the captured progress listener and sync
 * type until call(), and returns its result.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;

import java.util.concurrent.Callable;

public final class TagCallable implements Callable {
    public final ProgressListener2 progressListener;
    /**
     * Passed along with the listener on each call. Preparing for a different sync type needs a new
     * instance.
     */
    public final TagHandler.SyncType syncType;
    public TagCallable(final ProgressListener2 progressListener, final TagHandler.SyncType syncType) {
        this.progressListener = progressListener;
        this.syncType = syncType;
    }

    public static Callable create(final ProgressListener2 progressListener, final TagHandler.SyncType syncType) {
        return new TagCallable(progressListener, syncType);
    }

    @Override
    public final Object call() throws Exception {
        return TagHandler.prepareSyncSource(this.progressListener, this.syncType);
    }
}
