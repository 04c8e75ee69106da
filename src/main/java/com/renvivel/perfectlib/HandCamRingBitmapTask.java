package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.perfectlib.ArRenderer.RenderOptions.ArRenderingSettings;
import com.renvivel.perfectlib.DisposableUtils.DisposableBag;
import com.renvivel.perfectlib.VtoEffect.EffectItem;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public class HandCamRingBitmapTask extends RingApplierBase {
    public HandCam handCam;

    public HandCamRingBitmapTask(String str, DisposableBag disposableBag, ArRenderingSettings arRenderingSettings, HandCam handCam) {
        // The field is assigned before the superclass constructor runs, so any overridden method
        // the base constructor calls already sees a non-null camera.
        this.handCam = handCam;
        super(str, disposableBag, arRenderingSettings);
    }

    @Override
    public final ListenableFuture<Bitmap> renderBitmap(List<EffectItem> list) {
        // Effects are placed by the ring position tracked on the live hand camera.
        return GalreTiaApplier.applyByRingPosition(this.handCam, list);
    }

    @Override
    public final void onRelease() {
        // Releasing this applier also releases the shared hand camera.
        this.handCam.releaseCamera();
    }

    @Override
    public final ListenableFuture<Bitmap> getLoadedBitmap() {
        return this.handCam.processor.getBitmapFuture();
    }
}
