/*
 * Callable holding one VtoDetail.EarringsDetail. call returns
 * VtoDetail.EarringsDetail.loadPatternList for that detail, so loading waits until call and runs
 * on whichever thread invokes it.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final
class VtoDetailCallable3 implements Callable {
    public final VtoDetail.EarringsDetail detail;

    public VtoDetailCallable3(final VtoDetail.EarringsDetail detail) {
        this.detail = detail;
    }

    public static Callable create(final VtoDetail.EarringsDetail earringsDetail) {
        return new VtoDetailCallable3(earringsDetail);
    }

    @Override
    public final Object call() throws Exception {
        return VtoDetail.EarringsDetail.loadPatternList(this.detail);
    }
}
