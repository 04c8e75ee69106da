/*
 * Deferred call of VtoDetail.PaletteMajorDetail.loadPatternInfos for one PaletteMajorDetail; the
 * load runs only when call is invoked, on the invoking thread, and its result or exception passes
 * through.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class VtoDetailCallable2 implements Callable {
    public final VtoDetail.PaletteMajorDetail source;

    public VtoDetailCallable2(VtoDetail.PaletteMajorDetail source) {
        this.source = source;
    }

    public static Callable create(VtoDetail.PaletteMajorDetail source) {
        return new VtoDetailCallable2(source);
    }

    @Override
    public Object call() throws Exception {
        return VtoDetail.PaletteMajorDetail.loadPatternInfos(this.source);
    }
}
