/*
 * Mapping function that turns each emitted SkuDataForProtocol into the result of
 * SkuCacheStrategyHelper.downloadSkuSetContent. The SKU metadata source, network priority and
 * cancelable download task it uses are fixed at construction.
 */
package com.renvivel.perfectlib;

import app.sku.SkuMetadata;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ProcessingMapper implements Function {
    public final SkuMetadata source;
    public final NetworkTaskManager.Priority config;
    public final DownloadTaskCancelable loader;

    public ProcessingMapper(SkuMetadata source, NetworkTaskManager.Priority config, DownloadTaskCancelable loader) {
        this.source = source;
        this.config = config;
        this.loader = loader;
    }

    public static Function create(SkuMetadata source, NetworkTaskManager.Priority config, DownloadTaskCancelable loader) {
        return new ProcessingMapper(source, config, loader);
    }

    @Override
    public final Object apply(Object it) throws Exception {
        // Bound values go first and the emitted item last, and the same priority and cancel handle
        // are reused for every item this function maps.
        return SkuCacheStrategyHelper.downloadSkuSetContent(source, config, loader, (SkuDataForProtocol) it);
    }
}
