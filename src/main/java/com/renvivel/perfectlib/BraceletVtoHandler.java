package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/**
 * Bracelet applier that uses the watch base and routes rendering through the captured PhotoHandAr.
 */
public class BraceletVtoHandler extends WatchVtoApplierBase {
    public PhotoHandAr photoHandAr;

    public BraceletVtoHandler(String name, SessionOptions.DisposableBag disposableBag, ArRendering.ArRenderingCallback.ArRenderingSettings arRenderingSettings, PhotoHandAr photoHandAr) {
        super(name, disposableBag, arRenderingSettings);
        this.photoHandAr = photoHandAr;
    }

    @Override
    public final ListenableFuture<Bitmap> renderEffects(List<EffectModel.EffectItem> list) {
        return BraceletVtoApplier.applyEffects(this.photoHandAr, list);
    }

    @Override
    public final void onCleared() {
        this.photoHandAr.checkDetected();
    }

    @Override
    public final void dispose() {
        this.photoHandAr.checkNotReleased();
    }

    @Override
    public final ListenableFuture<Bitmap> renderBitmap() {
        BaseFrameProcessor baseFrameProcessor;
        // Reads the frame processor each time this runs, so replacing it on photoHandAr changes
        // which processor supplies the bitmap.
        baseFrameProcessor = this.photoHandAr.frameProcessor;
        return baseFrameProcessor.requestBitmap();
    }
}
