/*
 * Defers ApplyEffectUtility.downloadSkuData until call runs. It keeps the three arguments that
 * method needs: a DataModels.LogEvent, the Configuration.ImageSource and a DownloadTaskCancelable.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;

public final class ImageLoadCallable implements Callable {
    public final DataModels.LogEvent loader;
    public final Configuration.ImageSource source;
    public final DownloadTaskCancelable listener;

    /**
     * Fields are stored as given and none is checked for null, so any null is handed on unchanged
     * when call runs.
     */
    public ImageLoadCallable(final DataModels.LogEvent loader, final Configuration.ImageSource source, final DownloadTaskCancelable listener) {
        this.loader = loader;
        this.source = source;
        this.listener = listener;
    }

    public static Callable create(final DataModels.LogEvent loader, final Configuration.ImageSource source, final DownloadTaskCancelable listener) {
        return new ImageLoadCallable(loader, source, listener);
    }

    @Override
    public final Object call() throws Exception {
        return ApplyEffectUtility.downloadSkuData(loader, source, listener);
    }
}
