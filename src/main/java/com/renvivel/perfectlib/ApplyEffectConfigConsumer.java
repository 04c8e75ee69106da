/*
 * Captures the arguments of a photo-makeup apply request. When a list arrives from the reactive
 * stream, it forwards them with that list to PhotoMakeupInternal.onVtoSettingsMapped. The
 * constructor and create only store the nine values; accept is the single point where work
 * happens.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ApplyEffectConfigConsumer implements Consumer {
    public final PhotoMakeupInternal handler;
    public final List skuIds;
    public final int offset;
    public final int limit;
    public final EffectConfig config;
    public final DownloadCacheStrategy cacheStrategy;
    public final VtoApplier.ApplyCallback callback;
    public final DownloadTaskCancelable internalConfig;
    public final ProgressListener2 networkConfig;

    /**
     * Stores each reference as given with no null check, so a null is passed on to
     * onVtoSettingsMapped unchanged.
     */
    public ApplyEffectConfigConsumer(PhotoMakeupInternal handler, List skuIds, int offset, int limit, EffectConfig config, DownloadCacheStrategy cacheStrategy, VtoApplier.ApplyCallback callback, DownloadTaskCancelable internalConfig, ProgressListener2 networkConfig) {
        this.handler = handler;
        this.skuIds = skuIds;
        this.offset = offset;
        this.limit = limit;
        this.config = config;
        this.cacheStrategy = cacheStrategy;
        this.callback = callback;
        this.internalConfig = internalConfig;
        this.networkConfig = networkConfig;
    }

    public static Consumer create(PhotoMakeupInternal handler, List skuIds, int offset, int limit, EffectConfig config, DownloadCacheStrategy cacheStrategy, VtoApplier.ApplyCallback callback, DownloadTaskCancelable internalConfig, ProgressListener2 networkConfig) {
        return new ApplyEffectConfigConsumer(handler, skuIds, offset, limit, config, cacheStrategy, callback, internalConfig, networkConfig);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The received list goes last, after the nine captured values. A value that is not a List
        // fails the cast with ClassCastException before the static method runs.
        PhotoMakeupInternal.onVtoSettingsMapped(handler, skuIds, offset, limit, config, cacheStrategy, callback, internalConfig, networkConfig, (List) obj);
    }
}
