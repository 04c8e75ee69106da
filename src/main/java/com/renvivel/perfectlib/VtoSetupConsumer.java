/*
 * RxJava Consumer that carries everything needed to continue an apply once the SKUs are sorted.
 * The MakeupCamInternal instance, a SKU list, two ints, EffectConfig, DownloadCacheStrategy,
 * ApplyCallback, DownloadTaskCancelable and ProgressListener2 are all captured at construction.
 * Each emitted List is then passed to MakeupCamInternal.onSkusSorted as the last argument, after
 * those nine values.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;


public final class VtoSetupConsumer implements Consumer
{
    public final MakeupCamInternal makeupCamInternal;
    /**
     * Kept separate from the emitted list, and both reach onSkusSorted: the captured list comes
     * before the ints, and the emitted one is the final argument.
     */
    public final List skus;
    public final int firstValue;
    public final int secondValue;
    public final EffectConfig effectConfig;
    public final DownloadCacheStrategy cacheStrategy;
    public final VtoApplier.ApplyCallback callback;
    public final DownloadTaskCancelable cancelable;
    public final ProgressListener2 progressListener;
    
    /**
     * The parameter order matches the argument order of onSkusSorted, so mixing up the two ints or
     * the two lists here silently changes what onSkusSorted receives.
     */
    public VtoSetupConsumer(final MakeupCamInternal makeupCamInternal, final List skus, final int firstValue, final int secondValue, final EffectConfig effectConfig, final DownloadCacheStrategy cacheStrategy, final VtoApplier.ApplyCallback callback, final DownloadTaskCancelable cancelable, final ProgressListener2 progressListener) {
        this.makeupCamInternal = makeupCamInternal;
        this.skus = skus;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.effectConfig = effectConfig;
        this.cacheStrategy = cacheStrategy;
        this.callback = callback;
        this.cancelable = cancelable;
        this.progressListener = progressListener;
    }
    
    public static Consumer create(final MakeupCamInternal makeupCamInternal, final List list, final int n, final int n2, final EffectConfig effectConfig, final DownloadCacheStrategy downloadCacheStrategy, final VtoApplier.ApplyCallback applyCallback, final DownloadTaskCancelable downloadTaskCancelable, final ProgressListener2 progressListener2) {
        return new VtoSetupConsumer(makeupCamInternal, list, n, n2, effectConfig, downloadCacheStrategy, applyCallback, downloadTaskCancelable, progressListener2);
    }
    
    @Override
    public final void accept(final Object o) throws Exception {
        // A non-List emission fails the cast, and onSkusSorted is not called.
        MakeupCamInternal.onSkusSorted(this.makeupCamInternal, this.skus, this.firstValue, this.secondValue, this.effectConfig, this.cacheStrategy, this.callback, this.cancelable, this.progressListener, (List)o);
    }
}
