/*
 * Ring content loader that fits the ContentLoader steps to a RingApplierBase: rendering, the
 * source bitmap, reset and release go to the ring handler, while setting lists become ring effects
 * through RingApplierBase's static builders, with or without explicit ring positions. Every effect
 * id it makes is tagged PerfectEffect.RING.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.thirdparty.io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import app.makeup.params.TryoutEvent;
import jewelry.EffectBuilder;

public class GalreTiaApplier2 extends ContentLoader {

    /**
     * Every overridden step forwards to this handler; the field is public and not final, so it can
     * be swapped after construction.
     */
    public RingApplierBase ringHandler;

    public GalreTiaApplier2(RingApplierBase ringApplierBase,
                           String logTag,
                           CompositeDisposable dataSource,
                           PerfectEffect perfectEffect,
                           TryoutEvent.TryoutPage effectListener) {
        super(logTag, dataSource, perfectEffect, effectListener);
        this.ringHandler = ringApplierBase;
    }

    @Override
    public final ListenableFuture<Bitmap> renderBitmap() {
        return ringHandler.getLoadedBitmap();
    }

    @Override
    public final List<EffectBuilder> mapToEffects(List<VtoSetting> settings) throws IllegalStateException {
        return RingApplierBase.buildRingEffects(settings);
    }

    /**
     * Initialization resets the ring handler, while ensureReady below releases it.
     */
    @Override
    public final void ensureInitialized() {
        ringHandler.onReset();
    }

    @Override
    public final EffectId toEffectId(EffectBuilder effectItem) {
        // A valid sku set guid alone identifies the effect. Otherwise the id is built from the
        // product guid, the sku guid and the effect item itself.
        return (isValidGuid(effectItem.skuSetGuid) ?
                EffectId.builder(PerfectEffect.RING).skuSetGuid(effectItem.skuSetGuid) :
                EffectId.builder(PerfectEffect.RING).productGuid(effectItem.productGuid).skuGuid(effectItem.skuGuid).effectItem(effectItem)).build();
    }

    @Override
    public final ListenableFuture<Bitmap> renderEffects(List<EffectBuilder> effectItems) {
        return ringHandler.renderBitmap(effectItems);
    }

    @Override
    public final List<EffectBuilder> mapSettingsWithPositions(List<VtoSetting> settings, List<RingPosition> ringPositions) throws IllegalStateException {
        return RingApplierBase.buildRingEffectsWithPosition(settings, ringPositions);
    }

    @Override
    public final void ensureReady() {
        ringHandler.onRelease();
    }
}
