package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.perfectlib.ArRenderer.RenderOptions.ArRenderingSettings;
import com.renvivel.perfectlib.DisposableUtils.DisposableBag;
import com.renvivel.perfectlib.VtoEffect.EffectItem;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/**
 * Ring applier backed by a still photo rather than a camera.
 */
public class PhotoHandArTask extends RingApplierBase {
    public PhotoHandAr photoHandAr;

    public PhotoHandArTask(String str, DisposableBag disposableBag, ArRenderingSettings arRenderingSettings, PhotoHandAr photoHandAr) {
        // The field is assigned before the superclass constructor runs, so any overridden method
        // the base constructor calls already sees it.
        this.photoHandAr = photoHandAr;
        super(str, disposableBag, arRenderingSettings);
    }

    @Override
    public final ListenableFuture<Bitmap> renderBitmap(List<EffectItem> list) {
        return GalreTiaApplier.applyByRingPosition(this.photoHandAr, list);
    }

    @Override
    public final void onRelease() {
        // On release only checks the release state; no camera is freed.
        this.photoHandAr.checkNotReleased();
    }

    @Override
    public final ListenableFuture<Bitmap> getLoadedBitmap() {
        return this.photoHandAr.frameProcessor.getFutureBitmap();
    }

    @Override
    public final void onReset() {
        // A reset checks that detection has run on the photo.
        this.photoHandAr.checkDetected();
    }
}
