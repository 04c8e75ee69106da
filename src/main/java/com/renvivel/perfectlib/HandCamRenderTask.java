/*
 * Binds the shared jewelry-applier flow to a live HandCam. The base class receives the name,
 * disposable bag and tryout page, and this subclass supplies the hand-camera steps. renderEffects
 * renders bracelet and ring builders through JewelryVtoApplier, prepareApplier checks the camera,
 * and loadBitmap asks the camera's processor to reset.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.thirdparty.io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import app.makeup.params.TryoutEvent;
import jewelry.EffectBuilder;

public class HandCamRenderTask extends AbstractJewelryApplier {
    public HandCam handCam;

    public HandCamRenderTask(String str, CompositeDisposable disposableBag, TryoutEvent.TryoutPage tryoutPage, HandCam handCam2) {
        super(str, disposableBag, tryoutPage);
        this.handCam = handCam2;
    }

    @Override
    public final ListenableFuture<Bitmap> renderEffects(List<EffectBuilder> list) {
        return JewelryVtoApplier.applyBraceletAndRing(this.handCam, list);
    }

    @Override
    public final void prepareApplier() {
        // Delegates the released check to HandCam. Anything it throws for a released camera
        // propagates out of prepareApplier to its caller.
        this.handCam.ensureNotReleased();
    }

    @Override
    public final ListenableFuture<Bitmap> loadBitmap() {
        // Clearing the effects resets the camera's renderer; callers wait on the returned future.
        return this.handCam.processor.submitReset();
    }
}
