/*
 * Function that binds an IdcContentZipRequest, a network priority, a cancelable download task and
 * a key. For each TemplateHelper.TemplateResult it calls the request type's static
 * downloadTemplate with all five and returns what that call returns. The constructor and create
 * only store references, so nothing is fetched until apply runs.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.persistence.template.TemplateHelper;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class TemplateDownloadFunction implements Function {
    public final SkuDataForProtocol.IdcContentZipRequest templateSource;
    /**
     * Holds a NetworkTaskManager.Priority value that goes to downloadTemplate unchanged on every
     * call.
     */
    public final NetworkTaskManager.Priority networkClient;
    /**
     * Every apply call on this instance uses the same DownloadTaskCancelable, so a cancel through
     * it affects each download this function starts.
     */
    public final DownloadTaskCancelable cacheStore;
    public final String key;

    public TemplateDownloadFunction(final SkuDataForProtocol.IdcContentZipRequest templateSource,
                                    final NetworkTaskManager.Priority networkClient,
                                    final DownloadTaskCancelable cacheStore,
                                    final String key) {
        this.templateSource = templateSource;
        this.networkClient = networkClient;
        this.cacheStore = cacheStore;
        this.key = key;
    }

    public static Function create(final SkuDataForProtocol.IdcContentZipRequest templateSource,
                                  final NetworkTaskManager.Priority networkClient,
                                  final DownloadTaskCancelable cacheStore,
                                  final String key) {
        return new TemplateDownloadFunction(templateSource, networkClient, cacheStore, key);
    }

    @Override
    public final Object apply(final Object o) throws Exception {
        return SkuDataForProtocol.IdcContentZipRequest.downloadTemplate(templateSource, networkClient, cacheStore, key, (TemplateHelper.TemplateResult) o);
    }
}
