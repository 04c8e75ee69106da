package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.common.network.NetworkTaskManager.Priority;
import com.renvivel.perfectlib.SkuDataForProtocol;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

/**
 * Turns each download task into a low-priority request that is tagged with the task name.
 */
public final class DownloadRequestFactory implements Function {

    public static Function create(DownloadTaskCancelable manager) {
        return new DownloadRequestFactory(manager);
    }

    public final DownloadTaskCancelable manager;

    public DownloadRequestFactory(DownloadTaskCancelable manager) {
        this.manager = manager;
    }

    @Override
    public Object apply(Object o) {
        // The task is cast twice on purpose, once to run the request and once to read the tag
        // name the result is tagged with.
        return ((SkuDataForProtocol.DownloadTask) o).run("", Priority.LOW, manager).toSingleDefault(((SkuDataForProtocol.DownloadTask) o).getName());
    }

}
