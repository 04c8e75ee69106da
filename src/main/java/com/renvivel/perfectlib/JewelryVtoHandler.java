/*
 * Connects ContentLoader's jewelry steps to one AbstractJewelryApplier: rendering, readiness and
 * initialization calls are forwarded to it, and VtoSetting lists are turned into EffectBuilder
 * lists. Settings without positions go through AbstractJewelryApplier.collectSettingEffects with
 * this handler's applier, while settings with ring positions are built by
 * RingApplierBase.buildRingEffectsWithPosition without touching the applier. Effect ids are always
 * built under PerfectEffect.JEWELRY.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.thirdparty.io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import app.makeup.params.TryoutEvent;
import jewelry.EffectBuilder;

public class JewelryVtoHandler extends ContentLoader {
    /**
     * Set once by the constructor; the forwarding methods below dereference it, so a null applier
     * fails with NullPointerException on first use.
     */
    public AbstractJewelryApplier jewelryLookHandler;

    public JewelryVtoHandler(AbstractJewelryApplier abstractJewelryApplier, String name, CompositeDisposable disposableBag, PerfectEffect perfectEffect, TryoutEvent.TryoutPage arRenderingSettings) {
        super(name, disposableBag, perfectEffect, arRenderingSettings);
        this.jewelryLookHandler = abstractJewelryApplier;
    }

    @Override
    public final ListenableFuture<Bitmap> renderBitmap() {
        return this.jewelryLookHandler.loadBitmap();
    }

    @Override
    public final List<EffectBuilder> mapToEffects(List<VtoSetting> list) throws IllegalStateException {
        // collectSettingEffects fills this list in place; creating a fresh list on each call keeps
        // results from earlier calls out of the returned list.
        ArrayList<EffectBuilder> arrayList = new ArrayList<>();
        AbstractJewelryApplier.collectSettingEffects(this.jewelryLookHandler, list, arrayList);
        return arrayList;
    }

    @Override
    public final void ensureInitialized() {
        this.jewelryLookHandler.initHook();
    }

    @Override
    public final EffectId toEffectId(EffectBuilder effectItem) {
        EffectId.Builder builder;
        // An item of a sku set is identified by the sku set guid alone; otherwise the id is built
        // from sku guid, palette guid and the item itself.
        if (isValidGuid(effectItem.skuSetGuid)) {
            // In this branch sku guid, palette guid and the item are not added, so the id carries
            // nothing that tells items of the same set apart.
            builder = EffectId.builder(PerfectEffect.JEWELRY).skuSetGuid(effectItem.skuSetGuid);
        } else {
            builder = EffectId.builder(PerfectEffect.JEWELRY);
            builder = builder.skuGuid(effectItem.skuGuid).paletteGuid(effectItem.paletteGuid).effectItem(effectItem);
        }
        return builder.build();
    }

    @Override
    public final ListenableFuture<Bitmap> renderEffects(List<EffectBuilder> list) {
        return this.jewelryLookHandler.renderEffects(list);
    }

    @Override
    public final List<EffectBuilder> mapSettingsWithPositions(List<VtoSetting> list, List<RingPosition> list2) throws IllegalStateException {
        // Does not use jewelryLookHandler; the settings and positions are passed straight to the
        // ring builder.
        return RingApplierBase.buildRingEffectsWithPosition(list, list2);
    }

    @Override
    public final void ensureReady() {
        this.jewelryLookHandler.prepareApplier();
    }
}
