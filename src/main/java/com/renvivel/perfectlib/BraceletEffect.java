/*
 * Bracelet version of ContentLoader that hands its rendering and lifecycle hooks to a
 * BraceletApplierBase held in bitmapSource. Thumbnails, and previews of effect lists, come from
 * that applier as ListenableFutures. Settings become effects through the static
 * BraceletApplierBase.buildBraceletEffects. The ensureInitialized hook calls the applier's
 * onInitialize, and the ensureReady hook calls its release. Position-based mapping yields nothing
 * for bracelets.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.disposables.CompositeDisposable;

import app.makeup.params.TryoutEvent;
import jewelry.EffectBuilder;

import android.graphics.Bitmap;

import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.List;

public class BraceletEffect extends ContentLoader

{
    /**
     * Set by the constructor; every rendering and lifecycle hook below goes through this applier,
     * so it must be non-null before any of them runs.
     */
    public BraceletApplierBase bitmapSource;

    public BraceletEffect(BraceletApplierBase vtoApplier, String str, CompositeDisposable disposableBag, PerfectEffect perfectEffect, TryoutEvent.TryoutPage arRenderingSettings) {
        super(str, disposableBag, perfectEffect, arRenderingSettings);
        this.bitmapSource = vtoApplier;
    }

    @Override
    public final ListenableFuture<Bitmap> renderBitmap() {
        // The thumbnail comes straight from the applier, with no effect list passed, unlike
        // renderEffects.
        return this.bitmapSource.createThumbnail();
    }

    @Override
    public final List<EffectBuilder> mapToEffects(List<VtoSetting> list) throws IllegalStateException {
        return BraceletApplierBase.buildBraceletEffects(list);
    }

    @Override
    public final void ensureInitialized() {
        this.bitmapSource.onInitialize();
    }

    @Override
    public final EffectId toEffectId(EffectBuilder effectItem) {
        // A SKU set GUID is enough to identify the effect; otherwise the product and SKU GUIDs plus
        // the item itself are needed.
        return (isValidGuid(effectItem.skuSetGuid) ? EffectId.builder(PerfectEffect.BRACELET).skuSetGuid(effectItem.skuSetGuid) : EffectId.builder(PerfectEffect.BRACELET).productGuid(effectItem.productGuid).skuGuid(effectItem.skuGuid).effectItem(effectItem)).build();
    }

    @Override
    public final ListenableFuture<Bitmap> renderEffects(List<EffectBuilder> list) {
        return this.bitmapSource.createPreviewBitmap(list);
    }

    @Override
    public final List<EffectBuilder> mapSettingsWithPositions(List<VtoSetting> list, List<RingPosition> list2) throws IllegalStateException {
        // Ring positions play no part for bracelets, so settings paired with positions always map
        // to an empty immutable list, whatever the inputs hold.
        return Collections.emptyList();
    }

    @Override
    public final void ensureReady() {
        this.bitmapSource.release();
    }
}
