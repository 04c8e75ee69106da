/*
 * Nail try-on applier that renders through a HandCam. ensureReady checks the camera before work
 * starts, and renderBitmap builds a parameter task from the camera and submits it with the
 * parameters to the camera's processor, returning the bitmap as a future.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.torletro.clgpuimage.hand.CLHandARFilter;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.thirdparty.io.reactivex.disposables.CompositeDisposable;

import app.makeup.params.TryoutEvent;

public class HandCamARFilter extends NailVtoApplierBase {
    /**
     * Public and non-final, so it can be replaced after construction; both overrides read its
     * current value.
     */
    public HandCam handCam;

    public HandCamARFilter(String str, CompositeDisposable disposableBag, TryoutEvent.TryoutPage arRenderingSettings, HandCam handCam) {
        super(str, disposableBag, arRenderingSettings);
        this.handCam = handCam;
    }

    @Override
    public final void ensureReady() {
        // Must pass before rendering: a released camera rejects it.
        this.handCam.ensureNotReleased();
    }

    @Override
    public final ListenableFuture<Bitmap> renderBitmap(CLHandARFilter.HandARParameters handARParameters) {
        // Read once into a local, so the processor and the parameter task come from the same
        // camera even if the field is reassigned meanwhile.
        HandCam handCam = this.handCam;
        return handCam.processor.submitParameters(handCam.createParameterRunnable(handARParameters), handARParameters);
    }
}
