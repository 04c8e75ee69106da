/*
 * RxJava function that ignores the list it receives and returns the component map captured at
 * construction, logging completion under the request number; downloadComponents uses it to turn
 * the finished image downloads back into the original name-to-task map.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.Map;

public final class DownloadCompleteMapper implements Function {
    public final int requestId;
    public final Map componentMap;

    public DownloadCompleteMapper(int requestId, Map componentMap) {
        this.requestId = requestId;
        this.componentMap = componentMap;
    }

    public static Function create(int requestId, Map componentMap) {
        return new DownloadCompleteMapper(requestId, componentMap);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return IdSystemDataHelper.passThroughComponents(this.requestId, this.componentMap);
    }
}
