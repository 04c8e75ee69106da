/*
 * Maps each AppliedResult emitted upstream through PhotoMakeupInternal.mapAppliedResult, together
 * with the makeup instance bound at creation, and emits that method's return value downstream.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.AppliedResult;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class AppliedResultMapper implements Function {

    public final PhotoMakeupInternal makeup;

    public static Function create(PhotoMakeupInternal makeup) {
        return new AppliedResultMapper(makeup);
    }

    public AppliedResultMapper(PhotoMakeupInternal makeup) {
        this.makeup = makeup;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // An item that is not an AppliedResult fails this cast, and the stream reports a
        // ClassCastException as an error.
        return PhotoMakeupInternal.mapAppliedResult(this.makeup, (AppliedResult) obj);
    }
}
