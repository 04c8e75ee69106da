package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

/**
 * Jewelry applier that hands rendering, setting mapping and lifecycle hooks to the wrapped
 * AbstractJewelryApplier.
 */
public class JewelryVtoHandler extends ContentLoader {
    public AbstractJewelryApplier jewelryLookHandler;

    public JewelryVtoHandler(AbstractJewelryApplier abstractJewelryApplier, String name, SessionOptions.DisposableBag disposableBag, PerfectEffect perfectEffect, ArRendering.ArRenderingCallback.ArRenderingSettings arRenderingSettings) {
        super(name, disposableBag, perfectEffect, arRenderingSettings);
        this.jewelryLookHandler = abstractJewelryApplier;
    }

    @Override
    public final ListenableFuture<Bitmap> renderBitmap() {
        return this.jewelryLookHandler.loadBitmap();
    }

    @Override
    public final List<EffectModel.EffectItem> mapToEffects(List<VtoSetting> list) throws IllegalStateException {
        ArrayList<EffectModel.EffectItem> arrayList = new ArrayList<>();
        AbstractJewelryApplier.collectSettingEffects(this.jewelryLookHandler, list, arrayList);
        return arrayList;
    }

    @Override
    public final void ensureInitialized() {
        this.jewelryLookHandler.initHook();
    }

    @Override
    public final EffectId toEffectId(EffectModel.EffectItem effectItem) {
        EffectId.Builder builder;
        // An item with a guid is identified by that guid alone; otherwise the id is built from sku
        // guid, palette guid and the item itself.
        if (ListHelper.isNotEmpty(effectItem.guid)) {
            builder = EffectId.builder(PerfectEffect.JEWELRY).setGuid(effectItem.guid);
        } else {
            builder = EffectId.builder(PerfectEffect.JEWELRY);
            builder = builder.setSkuGuid(effectItem.skuGuid).setPaletteGuid(effectItem.paletteGuid).setEffectItem(effectItem);
        }
        return builder.build();
    }

    @Override
    public final ListenableFuture<Bitmap> renderEffects(List<EffectModel.EffectItem> list) {
        return this.jewelryLookHandler.renderEffects(list);
    }

    @Override
    public final List<EffectModel.EffectItem> mapSettingsWithPositions(List<VtoSetting> list, List<RingPosition> list2) throws IllegalStateException {
        return RingApplierBase.buildRingEffectsWithPosition(list, list2);
    }

    @Override
    public final void ensureReady() {
        this.jewelryLookHandler.prepareApplier();
    }
}
