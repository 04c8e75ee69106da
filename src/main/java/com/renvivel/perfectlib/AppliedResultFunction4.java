/*
 * Wraps one AppliedResult in an RxJava Function. Its apply ignores the incoming item and returns
 * what ApplyHelper.getBitmapFromResult yields for the captured result, so every call reads the
 * same result.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.AppliedResult;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class AppliedResultFunction4 implements Function {
    public final AppliedResult result;

    public AppliedResultFunction4(AppliedResult appliedResult) {
        this.result = appliedResult;
    }

    public static Function create(AppliedResult appliedResult) {
        return new AppliedResultFunction4(appliedResult);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return ApplyHelper.getBitmapFromResult(this.result);
    }
}
