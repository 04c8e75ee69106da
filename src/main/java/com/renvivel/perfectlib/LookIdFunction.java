/*
 * Captures the owning nail applier, expectedSN and the look GUID at construction. Each emitted
 * Look is mapped through NailVtoApplierBase.applyDownloadedLook with them.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

/**
 * Applies the downloaded look on the apply scheduler.
 */
public final class LookIdFunction implements Function {
    public final NailVtoApplierBase owner;
    public final int expectedSN;
    public final String lookGuid;

    public LookIdFunction(NailVtoApplierBase owner, int expectedSN, String lookGuid) {
        this.owner = owner;
        this.expectedSN = expectedSN;
        this.lookGuid = lookGuid;
    }

    public static Function create(NailVtoApplierBase owner, int expectedSN, String lookGuid) {
        return new LookIdFunction(owner, expectedSN, lookGuid);
    }

    @Override
    public final Object apply(Object o) throws Exception {
        return NailVtoApplierBase.applyDownloadedLook(owner, expectedSN, lookGuid, (YMKPrimitiveData.Look) o);
    }
}
