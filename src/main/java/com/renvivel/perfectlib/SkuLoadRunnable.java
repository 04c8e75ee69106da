/*
 * Packages six arguments so SkuHandler.putSkuInfoHandled can run later as a Runnable on whatever
 * thread or executor accepts it.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.ymk.model.BeautyMode;

import java.util.Map;

public final class SkuLoadRunnable implements Runnable {

    public final SkuHandler a;
    /**
     * Stored by reference, so putSkuInfoHandled receives the map's contents as they are at run
     * time, not at construction.
     */
    public final Map b;
    public final String c;
    public final BeautyMode d;
    public final SkuInfoHolder.ActionResult e;
    public final boolean f;

    public SkuLoadRunnable(SkuHandler skuHandler, Map map, String str, BeautyMode beautyMode, SkuInfoHolder.ActionResult actionResult, boolean z) {
        this.a = skuHandler;
        this.b = map;
        this.c = str;
        this.d = beautyMode;
        this.e = actionResult;
        this.f = z;
    }

    public static Runnable create(SkuHandler skuHandler, Map map, String str, BeautyMode beautyMode, SkuInfoHolder.ActionResult actionResult, boolean z) {
        return new SkuLoadRunnable(skuHandler, map, str, beautyMode, actionResult, z);
    }

    @Override
    public final void run() {
        // Each run repeats the call with the same captured values, so running the object twice
        // does the work twice.
        SkuHandler.putSkuInfoHandled(this.a, this.b, this.c, this.d, this.e, this.f);
    }
}
