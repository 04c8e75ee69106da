/*
 * Callable that defers LookHandler.downloadMissingLooks, storing all eight of its arguments at
 * construction and passing them in the same order when called. The list, both maps and the
 * AtomicInteger are held by reference. Any changes made through them by the caller or by the
 * handler are therefore seen on both sides.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

public final class LookDownloadTask implements Callable {
    public final LookHandler handler;
    public final LookHandler.DownloadLooksCallback callback;
    public final int count;
    public final List list;
    public final Map map;
    /**
     * Mutable counter shared with the caller; AtomicInteger keeps its updates consistent if more
     * than one thread touches it.
     */
    public final AtomicInteger counter;
    public final DownloadTaskCancelable session;
    public final Map extras;

    public LookDownloadTask(LookHandler handler, LookHandler.DownloadLooksCallback callback, int count, List list, Map map, AtomicInteger counter, DownloadTaskCancelable session, Map extras) {
        this.handler = handler;
        this.callback = callback;
        this.count = count;
        this.list = list;
        this.map = map;
        this.counter = counter;
        this.session = session;
        this.extras = extras;
    }

    /**
     * In the factory, map becomes the map field and map2 becomes extras; the order matters because
     * both have the same type.
     */
    public static Callable create(LookHandler lookHandler, LookHandler.DownloadLooksCallback downloadLooksCallback, int i, List list, Map map, AtomicInteger atomicInteger, DownloadTaskCancelable downloadTaskCancelable, Map map2) {
        return new LookDownloadTask(lookHandler, downloadLooksCallback, i, list, map, atomicInteger,
                downloadTaskCancelable, map2);
    }

    @Override
    public final Object call() throws Exception {
        // The argument order must match the handler's parameters. Swapping the two Map fields
        // would still compile but would hand each map to the wrong parameter.
        return LookHandler.downloadMissingLooks(this.handler, this.callback, this.count, this.list,
                this.map, this.counter, this.session, this.extras);
    }
}
