/*
 * Maps each AppliedResult emitted into an RxJava chain to the value returned by
 * PhotoMakeupInternal.renderAppliedResultForFace for the captured instance.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.AppliedResult;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class AppliedResultFunction2 implements Function {
    /**
     * The PhotoMakeupInternal instance passed as the first argument on every call.
     */
    public final PhotoMakeupInternal source;

    public AppliedResultFunction2(final PhotoMakeupInternal photoMakeupInternal) {
        this.source = photoMakeupInternal;
    }

    public static Function create(final PhotoMakeupInternal source) {
        return new AppliedResultFunction2(source);
    }

    @Override
    public final Object apply(final Object obj) throws Exception {
        // An item that is not an AppliedResult throws ClassCastException here; as an RxJava
        // function, that exception becomes the stream's error.
        return PhotoMakeupInternal.renderAppliedResultForFace(this.source, (AppliedResult) obj);
    }
}
