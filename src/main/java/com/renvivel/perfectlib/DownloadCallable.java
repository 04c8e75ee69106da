/*
 * Captures a cache key, a progress listener, an image source and a cancelable session, so that
 * ApplyEffectUtility.newLookUpdateFirstStrategySingle is built only when call() runs.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;

public final class DownloadCallable implements Callable {
    public final String cacheKey;
    public final ProgressListener2 client;
    public final Configuration.ImageSource imageSource;
    public final DownloadTaskCancelable session;

    public DownloadCallable(final String cacheKey, final ProgressListener2 client, final Configuration.ImageSource imageSource, final DownloadTaskCancelable session) {
        this.cacheKey = cacheKey;
        this.client = client;
        this.imageSource = imageSource;
        this.session = session;
    }

    public static Callable create(final String cacheKey, final ProgressListener2 client, final Configuration.ImageSource imageSource, final DownloadTaskCancelable session) {
        return new DownloadCallable(cacheKey, client, imageSource, session);
    }

    @Override
    public final Object call() throws Exception {
        // Every call builds a new result from the same four captured values; nothing is cached
        // between calls, and the raw Callable returns it as Object.
        return ApplyEffectUtility.newLookUpdateFirstStrategySingle(cacheKey, client, imageSource, session);
    }
}
