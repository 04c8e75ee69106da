/*
 * Defers one SKU download until call runs. The instance stores a name, cache strategy, image
 * source, cancel handle and network priority, and call hands all five to
 * ApplyEffectUtility.downloadSkuAsync in that order and returns its result. Nothing is fetched
 * when the Callable is built, and each call repeats the delegation.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;

public final class ImageLoadCallable2 implements Callable {
    public final String name;
    public final DownloadCacheStrategy strategy;
    public final Configuration.ImageSource source;
    public final DownloadTaskCancelable helper;
    /**
     * Holds a NetworkTaskManager.Priority, not a request object, and is forwarded as the last
     * argument of downloadSkuAsync.
     */
    public final NetworkTaskManager.Priority netRequest;

    public ImageLoadCallable2(String str, DownloadCacheStrategy downloadCacheStrategy, Configuration.ImageSource imageSource, DownloadTaskCancelable downloadTaskCancelable, NetworkTaskManager.Priority priority) {
        this.name = str;
        this.strategy = downloadCacheStrategy;
        this.source = imageSource;
        this.helper = downloadTaskCancelable;
        this.netRequest = priority;
    }

    public static Callable create(String str, DownloadCacheStrategy downloadCacheStrategy, Configuration.ImageSource imageSource, DownloadTaskCancelable downloadTaskCancelable, NetworkTaskManager.Priority priority) {
        return new ImageLoadCallable2(str, downloadCacheStrategy, imageSource, downloadTaskCancelable, priority);
    }

    @Override
    public final Object call() throws Exception {
        // The result and any exception come straight from downloadSkuAsync.
        return ApplyEffectUtility.downloadSkuAsync(this.name, this.strategy, this.source, this.helper, this.netRequest);
    }
}
