/*
 * Defers SkuHandler.getEffectSkus for the PerfectEffect bound at creation until call() runs. Any
 * exception thrown by that lookup propagates out of call().
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class EffectSkuCallable2 implements Callable {

    public final PerfectEffect perfectEffect;

    public static Callable create(PerfectEffect perfectEffect) {
        return new EffectSkuCallable2(perfectEffect);
    }

    public EffectSkuCallable2(PerfectEffect perfectEffect) {
        this.perfectEffect = perfectEffect;
    }

    @Override
    public final Object call() throws Exception {
        return SkuHandler.getEffectSkus(this.perfectEffect);
    }
}
