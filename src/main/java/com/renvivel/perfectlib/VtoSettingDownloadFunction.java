/*
 * Function that carries all the state for one setting download. For each VtoSetting it receives,
 * it calls ContentLoader.downloadSetting with the owner, the shared handled reference, expectedSN,
 * the cache strategy, the cancelable task, the isTrack flag and the progress listener.
 * Construction only stores references, so the download work starts when apply runs.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Downloads one setting; the setting is kept in handled for the next step.
 */
public final class VtoSettingDownloadFunction implements Function {
    public final ContentLoader owner;
    /**
     * Shared by reference with the creator, so whatever downloadSetting stores here is visible to
     * every later stage that holds the same AtomicReference.
     */
    public final AtomicReference handled;
    public final int expectedSN;
    public final DownloadCacheStrategy cacheStrategy;
    public final DownloadTaskCancelable downloadTask;
    public final boolean isTrack;
    public final ProgressListener2 progressListener;

    public VtoSettingDownloadFunction(ContentLoader owner, AtomicReference handled, int expectedSN, DownloadCacheStrategy cacheStrategy, DownloadTaskCancelable downloadTask, boolean isTrack, ProgressListener2 progressListener) {
        this.owner = owner;
        this.handled = handled;
        this.expectedSN = expectedSN;
        this.cacheStrategy = cacheStrategy;
        this.downloadTask = downloadTask;
        this.isTrack = isTrack;
        this.progressListener = progressListener;
    }

    public static Function create(ContentLoader owner, AtomicReference handled, int expectedSN, DownloadCacheStrategy cacheStrategy, DownloadTaskCancelable downloadTask, boolean isTrack, ProgressListener2 progressListener) {
        return new VtoSettingDownloadFunction(owner, handled, expectedSN, cacheStrategy, downloadTask, isTrack, progressListener);
    }

    @Override
    public final Object apply(Object o) throws Exception {
        // The input must be a VtoSetting; anything else fails with ClassCastException before
        // downloadSetting runs.
        return ContentLoader.downloadSetting(owner, handled, expectedSN, cacheStrategy, downloadTask, isTrack, progressListener, (VtoSetting) o);
    }
}
