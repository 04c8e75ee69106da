/*
 * Defers loading earrings palettes for a captured VtoDetail.EarringsDetail until call() runs, and
 * returns whatever EarringsDetail.loadEarringsPalettes produces. Exceptions from that call
 * propagate out of call().
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

/**
 * Lambda class
 */
public final class VtoDetailCallable4 implements Callable {
    public static Callable create(VtoDetail.EarringsDetail earringsDetail) {
        return new VtoDetailCallable4(earringsDetail);
    }

    public final VtoDetail.EarringsDetail earringsDetail;

    public VtoDetailCallable4(VtoDetail.EarringsDetail earringsDetail) {
        this.earringsDetail = earringsDetail;
    }

    @Override
    public final Object call() throws Exception {
        return VtoDetail.EarringsDetail.loadEarringsPalettes(earringsDetail);
    }
}
