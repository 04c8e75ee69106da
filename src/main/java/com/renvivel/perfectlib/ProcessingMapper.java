package com.renvivel.perfectlib;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

/**
 * Downloads SKU set content for each emitted SKU data, with fixed priority and a cancelable
 * loader.
 */
public final class ProcessingMapper implements Function {
    public final ActionResults.ActionResult source;
    public final NetworkTaskManager.Priority config;
    public final DownloadTaskCancelable loader;

    public ProcessingMapper(ActionResults.ActionResult source, NetworkTaskManager.Priority config, DownloadTaskCancelable loader) {
        this.source = source;
        this.config = config;
        this.loader = loader;
    }

    public static Function create(ActionResults.ActionResult source, NetworkTaskManager.Priority config, DownloadTaskCancelable loader) {
        return new ProcessingMapper(source, config, loader);
    }

    @Override
    public final Object apply(Object it) throws Exception {
        // The emitted item must be SkuDataForProtocol; source, config and loader stay the same for
        // every item.
        return SkuCacheStrategyHelper.downloadSkuSetContent(source, config, loader, (SkuDataForProtocol) it);
    }
}
