package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.thirdparty.io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import app.makeup.params.TryoutEvent;
import jewelry.EffectBuilder;

/**
 * Watch applier that uses the live hand camera.
 */
public class HandCamBraceletTask extends WatchVtoApplierBase {
    public HandCam handCam;

    public HandCamBraceletTask(String str, CompositeDisposable disposableBag, TryoutEvent.TryoutPage arRenderingSettings, HandCam handCam) {
        super(str, disposableBag, arRenderingSettings);
        this.handCam = handCam;
    }

    @Override
    public final ListenableFuture<Bitmap> renderEffects(List<EffectBuilder> list) {
        return BraceletVtoApplier.buildPreviewBitmap(this.handCam, list);
    }

    @Override
    public final void dispose() {
        // Checked before each call: a released camera rejects it.
        this.handCam.ensureNotReleased();
    }

    @Override
    public final ListenableFuture<Bitmap> renderBitmap() {
        // Clearing the effects resets the camera's renderer.
        return this.handCam.processor.submitReset();
    }
}
