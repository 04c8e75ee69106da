/*
 * Maps each incoming value, cast to a String GUID, through SkuHandler.resolveSkuGuid. It passes
 * the cancelable context, the waiting-list map and the failed and ready subjects captured at
 * creation, and returns that call's result.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.Map;

public final class SkuIdMapper implements Function {

    public final ApplySessions.RxSubject downloadFailed;
    public final ApplySessions.RxSubject downloadReady;
    public final DownloadTaskCancelable context;
    /**
     * The same Map instance goes into every call, so whatever resolveSkuGuid puts in or removes is
     * seen when later GUIDs pass through this instance.
     */
    public final Map waitingList;

    public SkuIdMapper(DownloadTaskCancelable context, Map waitingList, ApplySessions.RxSubject downloadFailed, ApplySessions.RxSubject downloadReady) {
        this.context = context;
        this.waitingList = waitingList;
        this.downloadFailed = downloadFailed;
        this.downloadReady = downloadReady;
    }

    public static Function create(DownloadTaskCancelable context, Map waitingList, ApplySessions.RxSubject downloadFailed, ApplySessions.RxSubject downloadReady) {
        return new SkuIdMapper(context, waitingList, downloadFailed, downloadReady);
    }

    @Override
    public final Object apply(final Object apply) throws Exception {
        // A non-String emission fails the cast with ClassCastException before resolveSkuGuid is
        // reached.
        return SkuHandler.resolveSkuGuid(context, waitingList, downloadFailed, downloadReady, ((String) apply));
    }
}
