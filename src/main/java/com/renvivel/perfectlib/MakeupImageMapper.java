/*
 * RxJava function that maps each MakeupItem to ApplyEffectUtility.downloadLookWithMetadata,
 * passing a cancel handle, progress listener, cache strategy and image source fixed at
 * construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupItem;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class MakeupImageMapper implements Function {
    /**
     * The same cancel handle goes with every item this instance maps; there is not one per item.
     */
    public final DownloadTaskCancelable cancelable;
    public final ProgressListener2 progressListener;
    public final DownloadCacheStrategy cacheStrategy;
    public final Configuration.ImageSource imageSource;

    /**
     * All four settings are captured once, so mapping several items reuses them and every item
     * reports progress to the same listener.
     */
    public MakeupImageMapper(DownloadTaskCancelable cancelable, ProgressListener2 progressListener, DownloadCacheStrategy cacheStrategy, Configuration.ImageSource imageSource) {
        this.cancelable = cancelable;
        this.progressListener = progressListener;
        this.cacheStrategy = cacheStrategy;
        this.imageSource = imageSource;
    }

    public static Function create(DownloadTaskCancelable cancelable, ProgressListener2 progressListener, DownloadCacheStrategy cacheStrategy, Configuration.ImageSource imageSource) {
        return new MakeupImageMapper(cancelable, progressListener, cacheStrategy, imageSource);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // The emitted value must be a MakeupItem, or the cast throws ClassCastException.
        return ApplyEffectUtility.downloadLookWithMetadata(this.cancelable, this.progressListener, this.cacheStrategy, this.imageSource, (MakeupItem) obj);
    }
}
