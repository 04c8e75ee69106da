/*
 * Turns each emitted DownloadTasks.DownloadTask into the result of
 * CacheCleaner.downloadSkuFromTask. It passes along a key, a network priority and a cancelable
 * download task captured at construction, so every task mapped by one instance uses the same three
 * values.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class NetworkResponseFunction implements Function {
    public final String key;
    /**
     * Holds the request priority, a NetworkTaskManager.Priority, which is passed second to
     * downloadSkuFromTask.
     */
    public final NetworkTaskManager.Priority client;
    /**
     * The cancelable task goes third, and the emitted task always comes last.
     */
    public final com.renvivel.perfectlib.internal.DownloadTaskCancelable source;

    public NetworkResponseFunction(final String key, final NetworkTaskManager.Priority priority, final com.renvivel.perfectlib.internal.DownloadTaskCancelable downloadTaskCancelable) {
        this.key = key;
        this.client = priority;
        this.source = downloadTaskCancelable;
    }

    public static Function create(final String key, final NetworkTaskManager.Priority priority, final com.renvivel.perfectlib.internal.DownloadTaskCancelable downloadTaskCancelable) {
        return new NetworkResponseFunction(key, priority, downloadTaskCancelable);
    }

    @Override
    public final Object apply(final Object obj) throws Exception {
        // A non-DownloadTask item fails the cast, and exceptions from the download call propagate
        // out of apply.
        return CacheCleaner.downloadSkuFromTask(this.key, this.client, this.source, (DownloadTasks.DownloadTask) obj);
    }
}
