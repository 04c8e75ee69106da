/*
 * A ContentLoader subclass that specializes loading for watches and forwards rendering to a
 * WatchVtoApplierBase. Settings become watch effects through WatchVtoApplierBase.toWatchEffects.
 * Each effect becomes an EffectId tagged PerfectEffect.WATCH that carries its product and SKU
 * GUIDs and the effect item itself. Positioned-apply requests yield no effects, and both render
 * methods return the delegate's futures unchanged.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.thirdparty.io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;
import java.util.List;

import app.makeup.params.TryoutEvent;
import jewelry.EffectBuilder;

public class WatchVtoApplier2 extends ContentLoader {
    @Override
    public final List<EffectBuilder> mapToEffects(List<VtoSetting> list) throws IllegalStateException {
        return WatchVtoApplierBase.toWatchEffects(list);
    }

    @Override
    public final EffectId toEffectId(EffectBuilder effectItem) {
        return EffectId.builder(PerfectEffect.WATCH).productGuid(effectItem.productGuid).skuGuid(effectItem.skuGuid).effectItem(effectItem).build();
    }

    // Watches take no ring positions
    @Override
    public final List<EffectBuilder> mapSettingsWithPositions(List<VtoSetting> list, List<RingPosition> list2) throws IllegalStateException {
        // Returns an immutable empty list for any input, so callers get no effects rather than an
        // exception.
        return Collections.emptyList();
    }

    /**
     * Readiness is the target's check (HandCam: not released; PhotoHandAr: not released).
     */
    @Override
    public final void ensureReady() {
        delegate.dispose();
    }

    /**
     * Initialization is the target's check (PhotoHandAr: a hand was detected; HandCam: none).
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
    public final ListenableFuture<Bitmap> renderEffects(List<EffectBuilder> list) {
        return delegate.renderEffects(list);
    }

    /**
     * The log tag, disposable bag, effect and rendering settings go to ContentLoader. The delegate
     * is kept separately and must be non-null before any render call.
     */
    public WatchVtoApplier2(WatchVtoApplierBase watchVtoApplierBase, String logTag, CompositeDisposable disposableBag, PerfectEffect perfectEffect, TryoutEvent.TryoutPage arRenderingSettings) {
        super(logTag, disposableBag, perfectEffect, arRenderingSettings);
        delegate = watchVtoApplierBase;
    }

    public WatchVtoApplierBase delegate;
}
