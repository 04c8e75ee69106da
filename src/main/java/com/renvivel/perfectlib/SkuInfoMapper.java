/*
 * An Rx mapping step that runs each emitted SkuInfo through
 * VtoPattern.PaletteMajorPattern.filterSku, together with the captured pattern and Set of SKUs,
 * and emits the result. The set is stored by reference.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.Set;

public final class SkuInfoMapper implements Function {
    public final VtoPattern.PaletteMajorPattern owner;
    public final Set skus;

    public SkuInfoMapper(VtoPattern.PaletteMajorPattern owner, Set skus) {
        this.owner = owner;
        this.skus = skus;
    }

    public static Function create(VtoPattern.PaletteMajorPattern owner, Set skus) {
        return new SkuInfoMapper(owner, skus);
    }

    @Override public Object apply(Object info) throws Exception {
        return VtoPattern.PaletteMajorPattern.filterSku(owner, skus, (SkuInfo) info);
    }
}
