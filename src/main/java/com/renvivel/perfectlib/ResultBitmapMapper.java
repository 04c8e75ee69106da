/*
 * RxJava function that maps each SkuInfoHolder.LogEvent through
 * MakeupCamInternal.attachProductGuid, together with an AtomicReference, a flag and an item list
 * captured at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ResultBitmapMapper implements Function {
    /**
     * The same AtomicReference object is passed on every emission, so whatever it holds carries
     * across calls and stays shared with the code that created this mapper.
     */
    public final AtomicReference reference;
    public final boolean flag;
    public final List items;

    public ResultBitmapMapper(AtomicReference reference, boolean flag, List items) {
        this.reference = reference;
        this.flag = flag;
        this.items = items;
    }

    public static Function create(AtomicReference reference, boolean flag, List items) {
        return new ResultBitmapMapper(reference, flag, items);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // Arguments go in constructor order, with the emitted event last; a value of another type
        // throws ClassCastException.
        return MakeupCamInternal.attachProductGuid(this.reference, this.flag, this.items, (SkuInfoHolder.LogEvent) obj);
    }
}
