/*
 * RxJava function that downloadComponents applies to each ResourceDownloadTask through
 * flatMapSingle. It carries the cancel handle, the owning item's id, the network priority and the
 * request number, and delegates to getDownloadImageObservable, which checks for cancellation,
 * registers the new network task with the cancel handle and returns a Single for that one
 * download.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class DownloadImageMapper implements Function {
    public final DownloadTaskCancelable internalConfig;
    public final String idSystemId;
    public final NetworkTaskManager.Priority networkConfig;
    public final int requestId;

    public DownloadImageMapper(DownloadTaskCancelable internalConfig, String idSystemId, NetworkTaskManager.Priority networkConfig, int requestId) {
        this.internalConfig = internalConfig;
        this.idSystemId = idSystemId;
        this.networkConfig = networkConfig;
        this.requestId = requestId;
    }

    public static Function create(DownloadTaskCancelable internalConfig, String idSystemId, NetworkTaskManager.Priority networkConfig, int requestId) {
        return new DownloadImageMapper(internalConfig, idSystemId, networkConfig, requestId);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // The cast requires upstream elements to be ResourceDownloadTask; downloadComponents feeds
        // it the values of its task map.
        return IdSystemDataHelper.getDownloadImageObservable(this.internalConfig, this.idSystemId, this.networkConfig, this.requestId, (ResourceDownloadTask) obj);
    }
}
