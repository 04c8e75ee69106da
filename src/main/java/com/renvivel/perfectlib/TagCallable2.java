/*
 * Defers TagHandler.createSyncDescriptor for the captured sync type until call is invoked, then
 * returns the descriptor it builds.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class TagCallable2 implements Callable {
    public final TagHandler.SyncType source;

    public TagCallable2(TagHandler.SyncType syncType) {
        this.source = syncType;
    }

    public static Callable create(TagHandler.SyncType syncType) {
        return new TagCallable2(syncType);
    }

    @Override
    public Object call() throws Exception {
        return TagHandler.createSyncDescriptor(this.source);
    }
}
