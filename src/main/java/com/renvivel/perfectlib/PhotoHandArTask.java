/*
 * Ring applier bound to a still-photo PhotoHandAr. Rendering goes through
 * GalreTiaApplier.applyByRingPosition, release and reset call the photo's own checks, and the
 * loaded bitmap comes from its frame processor.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.thirdparty.io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import app.makeup.params.TryoutEvent;
import jewelry.EffectBuilder;

public class PhotoHandArTask extends RingApplierBase {
    public PhotoHandAr photoHandAr;

    public PhotoHandArTask(String str, CompositeDisposable disposableBag, TryoutEvent.TryoutPage arRenderingSettings, PhotoHandAr photoHandAr) {
        super(str, disposableBag, arRenderingSettings);
        this.photoHandAr = photoHandAr;
    }

    @Override
    public final ListenableFuture<Bitmap> renderBitmap(List<EffectBuilder> list) {
        // The effect list is passed as given to the shared ring-position applier, with the photo
        // in place of a camera.
        return GalreTiaApplier.applyByRingPosition(this.photoHandAr, list);
    }

    @Override
    public final void onRelease() {
        // On release this only calls checkNotReleased; no resource is freed in this class.
        this.photoHandAr.checkNotReleased();
    }

    @Override
    public final ListenableFuture<Bitmap> getLoadedBitmap() {
        // The default image comes from applyDefaultAsync on the frame processor, not from a reset.
        return this.photoHandAr.frameProcessor.applyDefaultAsync();
    }

    @Override
    public final void onReset() {
        // Reset only calls checkDetected on the photo, and nothing in this class changes state.
        this.photoHandAr.checkDetected();
    }
}
