/*
 * Stateless Guava AsyncFunction that chains a MakeupItem into the ListenableFuture returned by
 * parseZipInfo, so a chained pipeline continues only once that future completes.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupItem;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import com.renvivel.thirdparty.com.google.common.util.concurrent.AsyncFunction;

public final class MakeupFutureMapper implements AsyncFunction {

    /**
     * The class holds no state, so one shared instance serves all callers.
     */
    public static final MakeupFutureMapper INSTANCE = new MakeupFutureMapper();

    public MakeupFutureMapper() {
    }

    public static AsyncFunction getInstance() {
        return INSTANCE;
    }

    @Override
    public ListenableFuture apply(final Object arg) throws Exception {
        return MakeupDownloadTasks.MakeupDownloadTask.parseZipInfo((MakeupItem) arg);
    }
}
