package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

/**
 * Maps a list of SKUs to the result of applying and rendering them for one fixed product id on the
 * given nail applier.
 */
public final class ListMapFunction2 implements Function {
    public final NailVtoApplierBase applier;
    public final int productId;

    public ListMapFunction2(NailVtoApplierBase applier, int productId) {
        this.applier = applier;
        this.productId = productId;
    }

    public static Function create(NailVtoApplierBase applier, int productId) {
        return new ListMapFunction2(applier, productId);
    }

    @Override
    public final Object apply(Object arg) throws Exception {
        // The incoming item is cast to a List without a check, so the upstream stream must emit
        // lists.
        return NailVtoApplierBase.applySkusAndRender(applier, productId, (List) arg);
    }
}
