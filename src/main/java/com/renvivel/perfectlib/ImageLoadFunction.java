package com.renvivel.perfectlib;

import app.sku.Sku;
import app.sku.SkuMetadata;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

/**
 * Rx function that checks a SKU result with the captured log event, image source and cancel
 * handle.
 */
public final class ImageLoadFunction implements Function {
    public final Sku processor;
    public final Configuration.ImageSource imageSource;
    public final DownloadTaskCancelable context;

    public ImageLoadFunction(Sku logEvent, Configuration.ImageSource imageSource, DownloadTaskCancelable downloadTaskCancelable) {
        this.processor = logEvent;
        this.imageSource = imageSource;
        this.context = downloadTaskCancelable;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // The input must be a SkuMetadata; the other three values are fixed when
        // the function is built, so every item uses the same source and cancel handle.
        return SkuCacheStrategyHelper.updateSkuIfNewer(this.processor, this.imageSource, this.context, (SkuMetadata) obj);
    }

    public static Function create(Sku logEvent, Configuration.ImageSource imageSource, DownloadTaskCancelable downloadTaskCancelable) {
        return new ImageLoadFunction(logEvent, imageSource, downloadTaskCancelable);
    }
}
