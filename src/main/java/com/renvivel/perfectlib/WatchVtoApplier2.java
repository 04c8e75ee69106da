package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.List;

/**
 * Watch applier that maps settings to watch effects and forwards lifecycle and rendering calls to
 * its base.
 */
public class WatchVtoApplier2 extends ContentLoader {
    @Override
    public final List<EffectModel.EffectItem> mapToEffects(List<VtoSetting> list) throws IllegalStateException {
        return WatchVtoApplierBase.toWatchEffects(list);
    }

    @Override
    public final EffectId toEffectId(EffectModel.EffectItem effectItem) {
        return EffectId.builder(PerfectEffect.WATCH).productGuid(effectItem.productGuid).skuGuid(effectItem.skuGuid).effectItem(effectItem).build();
    }

    // Watches take no ring positions
    @Override
    public final List<EffectModel.EffectItem> mapSettingsWithPositions(List<VtoSetting> list, List<RingPosition> list2) throws IllegalStateException {
        return Collections.emptyList();
    }

    /**
     * Readiness here disposes the delegate; the order relative to ensureInitialized depends on the
     * superclass.
     */
    @Override
    public final void ensureReady() {
        delegate.dispose();
    }

    /**
     * Initialization here clears the delegate's state.
     */
    @Override
    public final void ensureInitialized() {
        delegate.onCleared();
    }

    @Override
    public final ListenableFuture<Bitmap> renderBitmap() {
        return delegate.renderBitmap();
    }

    @Override
    public final ListenableFuture<Bitmap> renderEffects(List<EffectModel.EffectItem> list) {
        return delegate.renderEffects(list);
    }

    public WatchVtoApplier2(WatchVtoApplierBase watchVtoApplierBase, String string, SessionOptions.DisposableBag disposableBag, PerfectEffect perfectEffect, ArRendering.ArRenderingCallback.ArRenderingSettings arRenderingSettings) {
        super(string, disposableBag, perfectEffect, arRenderingSettings);
        delegate = watchVtoApplierBase;
    }

    /**
     * Left mutable and not final, unlike the other delegates; the watch base is set once by the
     * constructor.
     */
    public WatchVtoApplierBase delegate;
}
