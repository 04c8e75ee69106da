/*
 * Adapts an AccessoryCam to the necklace-applier flow of BaseNecklaceApplier, with every
 * overridden hook forwarding to the camera held in accessoryCam. prepareApply checks that the
 * camera is not released, renderBitmap applies a necklace through the engine controller, and
 * renderCurrentBitmap clears the necklace object and all effects.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.thirdparty.io.reactivex.disposables.CompositeDisposable;

import app.makeup.params.TryoutEvent;

public class AccessoryCamTask extends BaseNecklaceApplier {
    public AccessoryCam accessoryCam;

    public AccessoryCamTask(String arEngineType, CompositeDisposable obj, TryoutEvent.TryoutPage settings, AccessoryCam accessoryCam) {
        super(arEngineType, obj, settings);
        this.accessoryCam = accessoryCam;
    }

    @Override
    public final void prepareApply() {
        this.accessoryCam.assertNotReleased();
    }

    @Override
    public final ListenableFuture<Bitmap> renderBitmap(EffectModel.JewelryItem jewelryItem) {
        // The necklace object is loaded first and its result handed to applyNecklace, so loading
        // runs synchronously in this call before the returned future exists.
        return this.accessoryCam.accessoryEngineCtrl.applyNecklace(this.accessoryCam.loadNecklace3dObject(jewelryItem.objectPath));
    }

    @Override
    public final ListenableFuture<Bitmap> renderCurrentBitmap() {
        return this.accessoryCam.accessoryEngineCtrl.clearAllEffects(this.accessoryCam.clearNecklace3dObject());
    }
}
