/*
 * Callable that defers an image load. It captures the URL, image source, cancelable download task
 * and progress listener, and only when call runs does it pass them to
 * ApplyEffectUtility.DownloadLoader.loadImage, returning that result.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;

public final class ImageLoadTask implements Callable {
    public final String url;
    public final Configuration.ImageSource source;
    public final DownloadTaskCancelable loader;
    public final ProgressListener2 request;

    public ImageLoadTask(String url, Configuration.ImageSource source, DownloadTaskCancelable loader, ProgressListener2 request) {
        this.url = url;
        this.source = source;
        this.loader = loader;
        this.request = request;
    }

    public static Callable create(String url, Configuration.ImageSource source, DownloadTaskCancelable loader, ProgressListener2 request) {
        return new ImageLoadTask(url, source, loader, request);
    }

    @Override
    public final Object call() throws Exception {
        // Arguments are passed in the order they were captured, and exceptions from the load
        // propagate to whoever invokes call.
        return ApplyEffectUtility.DownloadLoader.loadImage(url, source, loader, request);
    }
}
