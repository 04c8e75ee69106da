/*
 * Bracelet applier backed by a PhotoHandAr. onInitialize, release and both bitmap methods each
 * delegate to that object or to its frame processor, and the class keeps no other state.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.disposables.CompositeDisposable;

import app.makeup.params.TryoutEvent;
import jewelry.EffectBuilder;

import android.graphics.Bitmap;

import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public class PhotoHandVtoApplier extends BraceletApplierBase {

    /**
     * Set once in the constructor and used by every override; no method here checks it for null.
     */
    public PhotoHandAr photoHand;

    public PhotoHandVtoApplier(String tag, CompositeDisposable bag, TryoutEvent.TryoutPage settings, PhotoHandAr photoHandAr) {
        super(tag, bag, settings);
        photoHand = photoHandAr;
    }

    @Override
    public final void onInitialize() {
        photoHand.checkDetected();
    }

    @Override
    public final void release() {
        photoHand.checkNotReleased();
    }

    @Override
    public final ListenableFuture<Bitmap> createPreviewBitmap(final List<EffectBuilder> color) {
        // The preview is built by BraceletVtoApplier from this photo hand and the given effect
        // builders.
        return BraceletVtoApplier.buildPreviewBitmap(photoHand, color);
    }

    @Override
    public final ListenableFuture<Bitmap> createThumbnail() {
        // The thumbnail is the photo rendered with every batch reset.
        return photoHand.frameProcessor.applyDefaultAsync();
    }
}
