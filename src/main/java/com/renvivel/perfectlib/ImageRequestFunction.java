/*
 * RxJava Function that takes each SkuInfoHolder.ActionResult and returns
 * CacheCleaner.downloadSkuIfNeeded for it, passing along the cancelable, ImageSource and
 * ProgressListener2 captured at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ImageRequestFunction implements Function {

    /**
     * The same cancelable instance is passed to every downloadSkuIfNeeded call made through this
     * function.
     */
    public final DownloadTaskCancelable cancelable;

    public final Configuration.ImageSource imageSource;

    /**
     * Likewise passed unchanged to every call.
     */
    public final ProgressListener2 progressListener;

    public ImageRequestFunction(DownloadTaskCancelable cancelable, Configuration.ImageSource imageSource, ProgressListener2 progressListener) {
        this.cancelable = cancelable;
        this.imageSource = imageSource;
        this.progressListener = progressListener;
    }

    public static Function create(DownloadTaskCancelable downloadTaskCancelable, Configuration.ImageSource imageSource, ProgressListener2 progressListener2) {
        return new ImageRequestFunction(downloadTaskCancelable, imageSource, progressListener2);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        // An item that is not an ActionResult throws ClassCastException before downloadSkuIfNeeded
        // is called.
        return CacheCleaner.downloadSkuIfNeeded(this.cancelable, this.imageSource, this.progressListener, (SkuInfoHolder.ActionResult) obj);
    }
}
