/*
 * Callable that defers SkuHandler.fetchEffectSkus for one PerfectEffect: calling it runs that
 * method with the effect and the cancelable download task captured at construction and returns its
 * result.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;

public final class PerfectEffectCallable implements Callable {
    public final PerfectEffect effect;
    public final DownloadTaskCancelable helper;

    public PerfectEffectCallable(PerfectEffect effect, DownloadTaskCancelable helper) {
        this.effect = effect;
        this.helper = helper;
    }

    public static Callable create(PerfectEffect effect, DownloadTaskCancelable helper) {
        return new PerfectEffectCallable(effect, helper);
    }

    @Override
    public final Object call() throws Exception {
        return SkuHandler.fetchEffectSkus(effect, helper);
    }
}
