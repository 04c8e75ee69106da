/*
 * Maps each SkuInfoHolder.LogEvent through ApplyHelper.buildVtoSettingWithSku, supplying an
 * AtomicReference, a boolean and a List fixed at construction; apply returns whatever that method
 * builds.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class VtoResultFunction implements Function {

    /**
     * Shared by reference, so buildVtoSettingWithSku sees any value that another stage stores in
     * it before apply runs.
     */
    public final AtomicReference a;
    public final boolean b;
    public final List c;

    public VtoResultFunction(AtomicReference atomicReference, boolean z, List list) {
        this.a = atomicReference;
        this.b = z;
        this.c = list;
    }

    public static Function create(AtomicReference atomicReference, boolean z, List list) {
        return new VtoResultFunction(atomicReference, z, list);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        return ApplyHelper.buildVtoSettingWithSku(this.a, this.b, this.c, (SkuInfoHolder.LogEvent) obj);
    }
}
