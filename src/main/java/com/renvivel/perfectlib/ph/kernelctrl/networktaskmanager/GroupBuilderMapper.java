/*
 * RxJava function used in getIdSystemData's concatMap: each incoming list is one group of at most
 * 30 online ids, turned into an IdListRequest run at the captured priority, and the reply comes
 * back as a Flowable so concatMap can chain the groups one after another.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class GroupBuilderMapper implements Function {
    public final int requestId;
    public final NetworkTaskManager.Priority networkConfig;

    public GroupBuilderMapper(int requestId, NetworkTaskManager.Priority networkConfig) {
        this.requestId = requestId;
        this.networkConfig = networkConfig;
    }

    public static Function create(int requestId, NetworkTaskManager.Priority networkConfig) {
        return new GroupBuilderMapper(requestId, networkConfig);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return IdSystemDataHelper.createIdSystemDataBuilder(this.requestId, this.networkConfig, (List) obj);
    }
}
