/*
 * Callable that defers cache-first look loading. It captures a name, a progress listener, an image
 * source and a cancelable download request, and when called returns what
 * CacheCleaner.newLookCacheFirstStrategySingle builds from those four values.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;

public final class ImageLoadCallable3 implements Callable {
    public final String name;
    public final ProgressListener2 callback;
    public final Configuration.ImageSource source;
    public final DownloadTaskCancelable request;

    public ImageLoadCallable3(String name, ProgressListener2 callback, Configuration.ImageSource source, DownloadTaskCancelable request) {
        this.name = name;
        this.callback = callback;
        this.source = source;
        this.request = request;
    }

    public static Callable create(String name, ProgressListener2 callback, Configuration.ImageSource source, DownloadTaskCancelable request) {
        return new ImageLoadCallable3(name, callback, source, request);
    }

    @Override
    public final Object call() throws Exception {
        // Nothing is built at construction; each call() invokes the strategy again with the same
        // captured values, and any exception it throws leaves call() unchanged.
        return CacheCleaner.newLookCacheFirstStrategySingle(name, callback, source, request);
    }
}
