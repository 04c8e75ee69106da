package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.thirdparty.io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import app.makeup.params.TryoutEvent;
import jewelry.EffectBuilder;

/**
 * Watch applier that uses the watch base and routes rendering through the captured PhotoHandAr.
 */
public class BraceletVtoHandler extends WatchVtoApplierBase {
    public PhotoHandAr photoHandAr;

    public BraceletVtoHandler(String name, CompositeDisposable disposableBag, TryoutEvent.TryoutPage arRenderingSettings, PhotoHandAr photoHandAr) {
        super(name, disposableBag, arRenderingSettings);
        this.photoHandAr = photoHandAr;
    }

    @Override
    public final ListenableFuture<Bitmap> renderEffects(List<EffectBuilder> list) {
        return BraceletVtoApplier.buildPreviewBitmap(this.photoHandAr, list);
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
        // Reads the frame processor each time this runs; clearing the effects renders the photo
        // with every batch reset.
        return this.photoHandAr.frameProcessor.applyDefaultAsync();
    }
}
