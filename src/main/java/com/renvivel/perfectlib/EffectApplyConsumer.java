/*
 * Consumer that receives a List and hands it, together with seven values captured at construction,
 * to MakeupCamInternal.downloadAndApplyMapped. The whole context for one download-and-apply
 * (owning camera, index and count, effect config, cache strategy, apply callback, cancel handle
 * and progress listener) is fixed when the consumer is built, so the list arriving later is the
 * only input that varies between calls.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class EffectApplyConsumer implements Consumer {
    public final MakeupCamInternal makeupCamInternal;
    /**
     * Passed through unchanged together with effectCount; no range check is made here, so any
     * bound between the two is left to downloadAndApplyMapped.
     */
    public final int effectIndex;
    public final int effectCount;
    public final EffectConfig effectConfig;
    public final DownloadCacheStrategy downloadCacheStrategy;
    public final VtoApplier.ApplyCallback applyCallback;
    /**
     * Passed by reference, so the caller and downloadAndApplyMapped share one cancel state.
     */
    public final DownloadTaskCancelable downloadTaskCancelable;
    public final ProgressListener2 progressListener;

    public EffectApplyConsumer(MakeupCamInternal makeupCamInternal, int effectIndex, int effectCount, EffectConfig effectConfig, DownloadCacheStrategy downloadCacheStrategy, VtoApplier.ApplyCallback applyCallback, DownloadTaskCancelable downloadTaskCancelable, ProgressListener2 progressListener) {
        this.makeupCamInternal = makeupCamInternal;
        this.effectIndex = effectIndex;
        this.effectCount = effectCount;
        this.effectConfig = effectConfig;
        this.downloadCacheStrategy = downloadCacheStrategy;
        this.applyCallback = applyCallback;
        this.downloadTaskCancelable = downloadTaskCancelable;
        this.progressListener = progressListener;
    }

    public static Consumer create(MakeupCamInternal makeupCamInternal, int effectIndex, int effectCount, EffectConfig effectConfig, DownloadCacheStrategy downloadCacheStrategy, VtoApplier.ApplyCallback applyCallback, DownloadTaskCancelable downloadTaskCancelable, ProgressListener2 progressListener) {
        return new EffectApplyConsumer(makeupCamInternal, effectIndex, effectCount, effectConfig, downloadCacheStrategy, applyCallback, downloadTaskCancelable, progressListener);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The raw cast accepts any List; element types are not checked here, so a mismatch
        // surfaces only inside downloadAndApplyMapped.
        MakeupCamInternal.downloadAndApplyMapped(this.makeupCamInternal, this.effectIndex, this.effectCount, this.effectConfig, this.downloadCacheStrategy, this.applyCallback, this.downloadTaskCancelable, this.progressListener, (List) obj);
    }
}
