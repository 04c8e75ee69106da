/*
 * Adapts AppliedResultHandler.storeLookAndGetBitmap to an RxJava Function, so AppliedResult items
 * can be mapped through it with one AtomicReference that is captured at construction and shared by
 * every call.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.AppliedResult;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.concurrent.atomic.AtomicReference;

public final class AppliedResultFunction implements Function {
    public final AtomicReference reference;
    public AppliedResultFunction(final AtomicReference reference) {
        this.reference = reference;
    }

    public static Function create(final AtomicReference reference) {
        return new AppliedResultFunction(reference);
    }

    @Override
    public final Object apply(final Object o) throws Exception {
        // Any input that is not an AppliedResult fails the cast with ClassCastException before the
        // handler runs.
        return AppliedResultHandler.storeLookAndGetBitmap(this.reference, (AppliedResult)o);
    }
}
