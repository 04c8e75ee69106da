/*
 * Callable that defers VtoDetail.PaletteMajorDetail.loadPalettes for the captured detail until
 * call() runs, returns its result and lets any exception propagate to the caller.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class VtoDetailCallable implements Callable {

    public final VtoDetail.PaletteMajorDetail detail;

    public VtoDetailCallable(VtoDetail.PaletteMajorDetail detail) {
        this.detail = detail;
    }

    public static Callable create(VtoDetail.PaletteMajorDetail paletteMajorDetail) {
        return new VtoDetailCallable(paletteMajorDetail);
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        return VtoDetail.PaletteMajorDetail.loadPalettes(this.detail);
    }
}
