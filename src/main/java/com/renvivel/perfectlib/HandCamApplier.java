package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/**
 * Bracelet applier bound to a live HandCam. Releasing it releases the camera too.
 */
public class HandCamApplier extends BraceletApplierBase
{
    public HandCam cam;
    
    public HandCamApplier(final String s, final SessionOptions.DisposableBag set, final ApplierSettings.Rendering.ArRenderingSettings arRenderingSettings, final HandCam cam) {
        super(s, set, arRenderingSettings);
        this.cam = cam;
    }
    
    /**
     * Releases the whole HandCam, so the camera stays unusable after this applier is released.
     */
    @Override
    public final void release() {
        this.cam.release();
    }
    
    /**
     * Uses the shared builder, so it returns the future of the last item only, or null for an
     * empty list.
     */
    @Override
    public final ListenableFuture<Bitmap> createPreviewBitmap(final List<HandEffects.EffectItem> list) {
        return BraceletVtoApplier.buildPreviewBitmap(this.cam, list);
    }
    
    @Override
    public final ListenableFuture<Bitmap> createThumbnail() {
        return this.cam.processor.renderThumbnail();
    }
}
