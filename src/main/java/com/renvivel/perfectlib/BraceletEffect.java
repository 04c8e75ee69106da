package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.List;

/**
 * Bracelet applier that delegates rendering and lifecycle to a BraceletApplierBase and identifies
 * effects under PerfectEffect.BRACELET.
 */
public class BraceletEffect extends ContentLoader

{
    public BraceletApplierBase bitmapSource;

    public BraceletEffect(BraceletApplierBase vtoApplier, String str, SessionOptions.DisposableBag disposableBag, PerfectEffect perfectEffect, ArRendering.ArRenderingCallback.ArRenderingSettings arRenderingSettings) {
        super(str, disposableBag, perfectEffect, arRenderingSettings);
        this.bitmapSource = vtoApplier;
    }

    @Override
    public final ListenableFuture<Bitmap> renderBitmap() {
        return this.bitmapSource.createThumbnail();
    }

    @Override
    public final List<EffectItems.EffectItem> mapToEffects(List<VtoSetting> list) throws IllegalStateException {
        // Effects are built statically from the settings alone; the instance state is not
        // consulted.
        return BraceletApplierBase.buildBraceletEffects(list);
    }

    @Override
    public final void ensureInitialized() {
        this.bitmapSource.onInitialize();
    }

    @Override
    public final EffectId toEffectId(EffectItems.EffectItem effectItem) {
        // A SKU set GUID is enough to identify the effect; otherwise the palette and pattern GUIDs
        // plus the item itself are needed.
        return (GuidUtils.SkuGuid.isSkuSetGuid(effectItem.guid) ? EffectId.builder(PerfectEffect.BRACELET).skuSetGuid(effectItem.guid) : EffectId.builder(PerfectEffect.BRACELET).paletteGuid(effectItem.paletteGuid).patternGuid(effectItem.patternGuid).effectItem(effectItem)).build();
    }

    @Override
    public final ListenableFuture<Bitmap> renderEffects(List<EffectItems.EffectItem> list) {
        return this.bitmapSource.createPreviewBitmap(list);
    }

    @Override
    public final List<EffectItems.EffectItem> mapSettingsWithPositions(List<VtoSetting> list, List<RingPosition> list2) throws IllegalStateException {
        // Bracelets take no ring positions, so positioned settings always map to an empty,
        // immutable list.
        return Collections.emptyList();
    }

    @Override
    public final void ensureReady() {
        // Readiness here releases the underlying source; calls to it after this point depend on
        // what release leaves behind.
        this.bitmapSource.release();
    }
}
