/*
 * Adapts a per-group SKU download to an RxJava Function. The constructor captures the loader,
 * expected serial number, shared list of downloaded settings, cache strategy, cancelable task,
 * track flag and progress listener. For each incoming GroupedObservable, apply hands the group and
 * those captured values to the static ContentLoader.buildSkuDownloadFlow. Since apply only reads
 * final fields, one instance can map every group of a stream.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;
import com.renvivel.thirdparty.io.reactivex.observables.GroupedObservable;
import java.util.List;

/**
 * Downloads one group of settings (batch or one by one).
 */
public final class VtoSettingDownloadFunction2 implements Function {
    public final ContentLoader owner;
    public final int expectedSN;
    public final List downloadedVtoSettings;
    public final DownloadCacheStrategy cacheStrategy;
    public final DownloadTaskCancelable downloadTask;
    public final boolean isTrack;
    public final ProgressListener2 progressListener;

    public VtoSettingDownloadFunction2(ContentLoader owner, int expectedSN, List downloadedVtoSettings, DownloadCacheStrategy cacheStrategy, DownloadTaskCancelable downloadTask, boolean isTrack, ProgressListener2 progressListener) {
        this.owner = owner;
        this.expectedSN = expectedSN;
        this.downloadedVtoSettings = downloadedVtoSettings;
        this.cacheStrategy = cacheStrategy;
        this.downloadTask = downloadTask;
        this.isTrack = isTrack;
        this.progressListener = progressListener;
    }

    public static Function create(ContentLoader owner, int expectedSN, List downloadedVtoSettings, DownloadCacheStrategy cacheStrategy, DownloadTaskCancelable downloadTask, boolean isTrack, ProgressListener2 progressListener) {
        return new VtoSettingDownloadFunction2(owner, expectedSN, downloadedVtoSettings, cacheStrategy, downloadTask, isTrack, progressListener);
    }

    @Override
    public final Object apply(Object o) throws Exception {
        return ContentLoader.buildSkuDownloadFlow(owner, expectedSN, downloadedVtoSettings, cacheStrategy, downloadTask, isTrack, progressListener, (GroupedObservable) o);
    }
}
