/*
 * Photo counterpart of HandCamRenderTask that feeds the shared jewelry-applier flow from a
 * PhotoHandAr. renderEffects draws bracelet and ring builders through JewelryVtoApplier, and
 * prepareApplier checks that the PhotoHandAr is not released. Unlike the camera task, this class
 * also overrides initHook to require hand detection.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.thirdparty.io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import app.makeup.params.TryoutEvent;
import jewelry.EffectBuilder;

public class PhotoHandTask extends AbstractJewelryApplier {
    public PhotoHandAr photoHandAr;

    public PhotoHandTask(String str, CompositeDisposable disposableBag, TryoutEvent.TryoutPage tryoutPage, PhotoHandAr photoHandAr2) {
        super(str, disposableBag, tryoutPage);
        this.photoHandAr = photoHandAr2;
    }

    @Override
    public final ListenableFuture<Bitmap> renderEffects(List<EffectBuilder> list) {
        return JewelryVtoApplier.applyBraceletAndRing(this.photoHandAr, list);
    }

    @Override
    public final void prepareApplier() {
        this.photoHandAr.checkNotReleased();
    }

    @Override
    public final ListenableFuture<Bitmap> loadBitmap() {
        // The photo rendered with every batch reset, supplied through the frame processor's future.
        return this.photoHandAr.frameProcessor.applyDefaultAsync();
    }

    @Override
    public final void initHook() {
        // Delegates to checkDetected. Anything it throws leaves initHook and reaches the caller.
        this.photoHandAr.checkDetected();
    }
}
