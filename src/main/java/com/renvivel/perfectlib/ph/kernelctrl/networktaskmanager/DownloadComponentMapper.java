/*
 * RxJava function that getDownloadIdSystemSingle applies through flatMapMaybe to each ID-system
 * component. It keeps the request number, an id string, the network priority and the cancel
 * handle, and for each SystemItem logs and returns that item's own download Maybe, so an item
 * whose Maybe completes empty is simply absent from the collected list.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.persistence.template.TemplateFactory;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class DownloadComponentMapper implements Function {
    public final int requestId;
    public final String idSystemId;
    public final NetworkTaskManager.Priority networkConfig;
    public final DownloadTaskCancelable internalConfig;

    public static Function create(int requestId, String idSystemId, NetworkTaskManager.Priority networkConfig, DownloadTaskCancelable internalConfig) {
        return new DownloadComponentMapper(requestId, idSystemId, networkConfig, internalConfig);
    }

    public DownloadComponentMapper(int requestId, String idSystemId, NetworkTaskManager.Priority networkConfig, DownloadTaskCancelable internalConfig) {
        this.requestId = requestId;
        this.idSystemId = idSystemId;
        this.networkConfig = networkConfig;
        this.internalConfig = internalConfig;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // Elements reaching here have already passed IsIdSystemComponentPredicate, so the cast
        // matches the type the filter tested.
        return IdSystemDataHelper.downloadComponent(requestId, idSystemId, networkConfig, internalConfig, (TemplateFactory.SystemItem) obj);
    }
}
