/*
 * Bracelet applier bound to one HandCam. Preview bitmaps go through
 * BraceletVtoApplier.buildPreviewBitmap with this camera, and thumbnails come from the future
 * returned by the camera processor's submitReset.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.disposables.CompositeDisposable;

import app.makeup.params.TryoutEvent;
import jewelry.EffectBuilder;

import android.graphics.Bitmap;

import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public class HandCamApplier extends BraceletApplierBase
{
    /**
     * This field is public and not final, so it can be replaced after construction, and each
     * method reads it at the time it is called.
     */
    public HandCam cam;
    
    public HandCamApplier(final String s, final CompositeDisposable set, final TryoutEvent.TryoutPage arRenderingSettings, final HandCam cam) {
        super(s, set, arRenderingSettings);
        this.cam = cam;
    }
    
    /**
     * Checked before each call: a released camera rejects it.
     */
    @Override
    public final void release() {
        this.cam.ensureNotReleased();
    }
    
    @Override
    public final ListenableFuture<Bitmap> createPreviewBitmap(final List<EffectBuilder> list) {
        // Returns null for an empty list, because buildPreviewBitmap then makes no future.
        return BraceletVtoApplier.buildPreviewBitmap(this.cam, list);
    }
    
    @Override
    public final ListenableFuture<Bitmap> createThumbnail() {
        return this.cam.processor.submitReset();
    }
}
