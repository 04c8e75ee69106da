package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/**
 * Ring effect applier that delegates loading, rendering and reset/release to the held
 * RingApplierBase.
 */
public class GalreTiaApplier2 extends ContentLoader {

    public RingApplierBase ringHandler;

    public GalreTiaApplier2(RingApplierBase ringApplierBase,
                           String logTag,
                           SessionOptions.DisposableBag dataSource,
                           PerfectEffect perfectEffect,
                           ArRendering.ArRenderingCallback.ArRenderingSettings effectListener) {
        super(logTag, dataSource, perfectEffect, effectListener);
        this.ringHandler = ringApplierBase;
    }

    @Override
    public final ListenableFuture<Bitmap> renderBitmap() {
        return ringHandler.getLoadedBitmap();
    }

    @Override
    public final List<VtoEffects.EffectItem> mapToEffects(List<VtoSetting> settings) throws IllegalStateException {
        return RingApplierBase.buildRingEffects(settings);
    }

    @Override
    public final void ensureInitialized() {
        // The name says ensureInitialized, but it calls onReset on the ring handler.
        ringHandler.onReset();
    }

    @Override
    public final EffectId toEffectId(VtoEffects.EffectItem effectItem) {
        // A valid guid alone identifies the effect. Otherwise the id is built from the product
        // guid, the sku guid and the effect item itself.
        return (CollectionHelpers.ListHelper.isValidGuid(effectItem.guid) ?
                EffectId.builder(PerfectEffect.RING).guid(effectItem.guid) :
                EffectId.builder(PerfectEffect.RING).productGuid(effectItem.productGuid).skuGuid(effectItem.skuGuid).effectItem(effectItem)).build();
    }

    @Override
    public final ListenableFuture<Bitmap> renderEffects(List<VtoEffects.EffectItem> effectItems) {
        return ringHandler.renderBitmap(effectItems);
    }

    @Override
    public final List<VtoEffects.EffectItem> mapSettingsWithPositions(List<VtoSetting> settings, List<RingPosition> ringPositions) throws IllegalStateException {
        return RingApplierBase.buildRingEffectsWithPosition(settings, ringPositions);
    }

    @Override
    public final void ensureReady() {
        // The name says ensureReady, but it calls onRelease on the ring handler.
        ringHandler.onRelease();
    }
}
