/*
 * Callable that holds the eight arguments of LookHandler.startDownloadWithProgress and, on call,
 * runs it and returns its result. Every call uses the same handler, item, cancel context, id,
 * result map, callback, counter and position.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupItem;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

public final
class LookDownloadCallable implements Callable {
    public final LookHandler handler;
    public final MakeupItem item;
    public final DownloadTaskCancelable internalContext;
    public final String id;
    /**
     * Held by reference, not copied, so callables created with the same map all pass that one
     * object on.
     */
    public final Map results;
    public final LookHandler.DownloadLooksCallback callback;
    /**
     * Shared by reference the same way, so callables built around one counter all see one value,
     * which can change from several threads.
     */
    public final AtomicInteger count;
    /**
     * Copied at creation, so each callable keeps its own position even when the counter and map
     * are shared.
     */
    public final int position;

    public LookDownloadCallable(final LookHandler handler, final MakeupItem item, final DownloadTaskCancelable internalContext, final String id, final Map results, final LookHandler.DownloadLooksCallback callback, final AtomicInteger count, final int position) {
        this.handler = handler;
        this.item = item;
        this.internalContext = internalContext;
        this.id = id;
        this.results = results;
        this.callback = callback;
        this.count = count;
        this.position = position;
    }
    public static Callable create(final LookHandler lookHandler, final MakeupItem makeupItem, final DownloadTaskCancelable downloadTaskCancelable, final String s, final Map map, final LookHandler.DownloadLooksCallback downloadLooksCallback, final AtomicInteger atomicInteger, final int n) {
        return new LookDownloadCallable(lookHandler, makeupItem, downloadTaskCancelable, s, map, downloadLooksCallback, atomicInteger, n);
    }

    @Override
    public final Object call() throws Exception {
        return LookHandler.startDownloadWithProgress(this.handler, this.item, this.internalContext, this.id, this.results, this.callback, this.count, this.position);
    }
}
