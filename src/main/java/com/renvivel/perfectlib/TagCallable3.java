/*
 * Callable that, when invoked, returns TagHandler.createSkuSyncSource for the SyncType captured at
 * construction, so the source is created lazily on the invoking thread.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class TagCallable3 implements Callable {
    public final TagHandler.SyncType syncType;

    public TagCallable3(TagHandler.SyncType syncType) {
        this.syncType = syncType;
    }

    public static Callable create(TagHandler.SyncType syncType) {
        return new TagCallable3(syncType);
    }

    @Override
    public final Object call() throws Exception {
        return TagHandler.createSkuSyncSource(this.syncType);
    }
}
