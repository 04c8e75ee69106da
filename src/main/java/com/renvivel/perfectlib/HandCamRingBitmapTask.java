/*
 * Ring applier bound to a live HandCam. Rendering delegates to GalreTiaApplier.applyByRingPosition
 * with the camera, and the loaded bitmap comes from a reset submitted to the camera's processor.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.thirdparty.io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import app.makeup.params.TryoutEvent;
import jewelry.EffectBuilder;

public class HandCamRingBitmapTask extends RingApplierBase {
    public HandCam handCam;

    public HandCamRingBitmapTask(String str, CompositeDisposable disposableBag, TryoutEvent.TryoutPage arRenderingSettings, HandCam handCam) {
        super(str, disposableBag, arRenderingSettings);
        this.handCam = handCam;
    }

    @Override
    public final ListenableFuture<Bitmap> renderBitmap(List<EffectBuilder> list) {
        // The effect list is passed as given, and the returned future is the one produced by the
        // applier for this camera.
        return GalreTiaApplier.applyByRingPosition(this.handCam, list);
    }

    @Override
    public final void onRelease() {
        // Checked before each call: a released camera rejects it.
        this.handCam.ensureNotReleased();
    }

    @Override
    public final ListenableFuture<Bitmap> getLoadedBitmap() {
        // The bitmap future comes from submitReset on the camera's processor, so asking for the
        // loaded bitmap also queues a reset.
        return this.handCam.processor.submitReset();
    }
}
