package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.perfectlib.ArRenderer.RenderOptions.ArRenderingSettings;
import com.renvivel.perfectlib.DisposableUtils.DisposableBag;
import com.renvivel.perfectlib.VtoEffect.EffectItem;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/**
 * Bracelet applier that uses the live hand camera.
 */
public class HandCamBraceletTask extends WatchVtoApplierBase {
    public HandCam handCam;

    public HandCamBraceletTask(String str, DisposableBag disposableBag, ArRenderingSettings arRenderingSettings, HandCam handCam) {
        // The field is assigned before the superclass constructor runs, so overridden methods
        // called from it see the camera.
        this.handCam = handCam;
        super(str, disposableBag, arRenderingSettings);
    }

    @Override
    public final ListenableFuture<Bitmap> renderEffects(List<EffectItem> list) {
        return BraceletVtoApplier.applyByBraceletPosition(this.handCam, list);
    }

    @Override
    public final void dispose() {
        // Disposing this applier also releases the camera.
        this.handCam.releaseCamera();
    }

    @Override
    public final ListenableFuture<Bitmap> renderBitmap() {
        return this.handCam.processor.getBitmapFuture();
    }
}
