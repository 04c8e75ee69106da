package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Captures every download setting so the VTO setting bitmap fetch can start once the setting
 * itself has been emitted.
 */
public final class VtoSettingDownloadFunction implements Function {
    public final ContentLoader owner;
    /**
     * Shared holder passed to the fetch, so results can be seen outside the chain.
     */
    public final AtomicReference reference;
    /**
     * Passed through to the fetch together with the cache strategy; this class applies no range
     * check.
     */
    public final int maxAge;
    public final DownloadCacheStrategy cacheStrategy;
    public final DownloadTaskCancelable store;
    /**
     * Passed through unchanged together with the cache strategy.
     */
    public final boolean forceRefresh;
    public final ProgressListener2 client;

    public VtoSettingDownloadFunction(final ContentLoader owner,
                                      final AtomicReference reference,
                                      final int maxAge,
                                      final DownloadCacheStrategy cacheStrategy,
                                      final DownloadTaskCancelable store,
                                      final boolean forceRefresh,
                                      final ProgressListener2 client) {
        this.owner = owner;
        this.reference = reference;
        this.maxAge = maxAge;
        this.cacheStrategy = cacheStrategy;
        this.store = store;
        this.forceRefresh = forceRefresh;
        this.client = client;
    }

    public static Function create(final ContentLoader owner,
                                  final AtomicReference reference,
                                  final int maxAge,
                                  final DownloadCacheStrategy cacheStrategy,
                                  final DownloadTaskCancelable store,
                                  final boolean forceRefresh,
                                  final ProgressListener2 client) {
        return new VtoSettingDownloadFunction(owner, reference, maxAge, cacheStrategy, store, forceRefresh, client);
    }

    @Override
    public final Object apply(final Object o) throws Exception {
        // The emitted item must be a VtoSetting, else the cast throws ClassCastException.
        return ContentLoader.fetchVtoSettingBitmap(owner, reference, maxAge, cacheStrategy, store, forceRefresh, client, (VtoSetting) o);
    }
}
