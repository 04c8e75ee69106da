/*
 * Adapts a PhotoAccessoryAr to BaseNecklaceApplier, forwarding each hook to the held object.
 * onPreTask validates its state, prepareApply checks it is not released, and renderBitmap loads
 * the item's necklace 3D object and applies it through the engine controller. renderCurrentBitmap
 * clears all effects, and unlike AccessoryCamTask it passes no necklace object to clearAllEffects.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.thirdparty.io.reactivex.disposables.CompositeDisposable;

import app.makeup.params.TryoutEvent;

public class PhotoAccessoryTask extends BaseNecklaceApplier {
    public PhotoAccessoryAr photoAccessoryAr;

    public PhotoAccessoryTask(String arEngineType, CompositeDisposable obj, TryoutEvent.TryoutPage settings, PhotoAccessoryAr photoAccessoryAr) {
        super(arEngineType, obj, settings);
        this.photoAccessoryAr = photoAccessoryAr;
    }

    @Override
    public final void prepareApply() {
        this.photoAccessoryAr.assertNotReleased();
    }

    @Override
    public final ListenableFuture<Bitmap> renderCurrentBitmap() {
        return this.photoAccessoryAr.accessoryEngineCtrl.clearAllEffects();
    }

    @Override
    public final void onPreTask() {
        this.photoAccessoryAr.validateState();
    }

    @Override
    public final ListenableFuture<Bitmap> renderBitmap(EffectModel.JewelryItem jewelryItem) {
        return this.photoAccessoryAr.accessoryEngineCtrl.applyNecklace(this.photoAccessoryAr.loadNecklace3dObject(jewelryItem.objectPath));
    }
}
