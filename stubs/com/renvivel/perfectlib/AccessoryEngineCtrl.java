package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.thirdparty.com.google.common.util.concurrent.Futures;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

/**
 * STAND-IN for the accessory (necklace) engine controller of AccessoryCam and PhotoAccessoryAr,
 * whose native accessory engine is not in the tree and can't be had: it draws no necklace, and
 * each render completes at once with no picture (null), which the appliers hand on as an empty
 * result.
 */
public final class AccessoryEngineCtrl {
    /** Renders the necklace 3D object named by its path: nothing is drawn. */
    public ListenableFuture<Bitmap> applyNecklace(String necklaceObject) {
        return Futures.immediateFuture(null);
    }

    /** Renders the live frame after the necklace object was cleared: nothing is drawn. */
    public ListenableFuture<Bitmap> clearAllEffects(String clearedObject) {
        return Futures.immediateFuture(null);
    }

    /** Renders the photo with no effect: nothing is drawn. */
    public ListenableFuture<Bitmap> clearAllEffects() {
        return Futures.immediateFuture(null);
    }
}
