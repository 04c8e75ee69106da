/*
 * Mapping Function that passes each SkuSet, together with the boolean fixed at construction, to
 * SkuHandler.filterSkuSet and emits the result. The flag is the first argument and the set the
 * second.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSet;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuSetFilterFunction implements Function {
    public final boolean enabled;

    public SkuSetFilterFunction(boolean z) {
        this.enabled = z;
    }

    public static Function create(boolean z) {
        return new SkuSetFilterFunction(z);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return SkuHandler.filterSkuSet(this.enabled, (SkuSet) obj);
    }
}
