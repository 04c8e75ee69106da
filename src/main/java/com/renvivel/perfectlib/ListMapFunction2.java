/*
 * Function that passes each emitted List, with the owning nail applier and a serial number fixed
 * at construction, to NailVtoApplierBase.applyDownloadedSkus and emits its result.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;
import java.util.List;

/**
 * Applies the downloaded settings on the apply scheduler.
 */
public final class ListMapFunction2 implements Function {
    public final NailVtoApplierBase owner;
    /**
     * Copied at creation, so later changes elsewhere do not alter the value this instance passes
     * on.
     */
    public final int expectedSN;

    public ListMapFunction2(NailVtoApplierBase owner, int expectedSN) {
        this.owner = owner;
        this.expectedSN = expectedSN;
    }

    public static Function create(NailVtoApplierBase owner, int expectedSN) {
        return new ListMapFunction2(owner, expectedSN);
    }

    @Override
    public final Object apply(Object o) throws Exception {
        return NailVtoApplierBase.applyDownloadedSkus(owner, expectedSN, (List) o);
    }
}
