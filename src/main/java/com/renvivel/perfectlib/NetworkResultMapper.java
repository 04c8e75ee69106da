/*
 * Reactive mapping step that passes each emitted ResourceDownloadTask, with the IdcFilesRequest
 * and network Priority fixed at construction, to
 * SkuDataForProtocol.IdcFilesRequest.processResourceDownload, and emits its result.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.ResourceDownloadTask;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class NetworkResultMapper implements Function {
    public final SkuDataForProtocol.IdcFilesRequest taskFactory;
    /**
     * Holds the NetworkTaskManager.Priority that is handed to processResourceDownload with every
     * task this mapper receives.
     */
    public final NetworkTaskManager.Priority request;

    public NetworkResultMapper(SkuDataForProtocol.IdcFilesRequest taskFactory, NetworkTaskManager.Priority request) {
        this.taskFactory = taskFactory;
        this.request = request;
    }

    public static Function create(SkuDataForProtocol.IdcFilesRequest taskFactory, NetworkTaskManager.Priority request) {
        return new NetworkResultMapper(taskFactory, request);
    }

    @Override
    public Object apply(Object resourceDownloadTask) throws Exception {
        return SkuDataForProtocol.IdcFilesRequest.processResourceDownload(taskFactory, request, (ResourceDownloadTask) resourceDownloadTask);
    }
}
