package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/**
 * Jewelry applier backed by a HandCam, rendering effects through the hand camera pipeline.
 */
public class HandCamRenderTask extends AbstractJewelryApplier {
    public HandCam handCam;

    public HandCamRenderTask(String str, SessionOptions.DisposableBag disposableBag, EventTracking.TryoutEvent.TryoutPage tryoutPage, HandCam handCam2) {
        super(str, disposableBag, tryoutPage);
        this.handCam = handCam2;
    }

    @Override
    public final ListenableFuture<Bitmap> renderEffects(List<EffectModel.EffectItem> list) {
        return JewelryVtoApplier.renderHandCamEffects(this.handCam, list);
    }

    @Override
    public final void prepareApplier() {
        // Runs before applying, so an invalid camera state is rejected before any bitmap is
        // requested.
        this.handCam.checkState();
    }

    @Override
    public final ListenableFuture<Bitmap> loadBitmap() {
        // The frame comes asynchronously from the camera's processor, so callers must wait on the
        // returned future.
        return this.handCam.processor.requestBitmap();
    }
}
