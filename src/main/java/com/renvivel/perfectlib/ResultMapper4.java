/*
 * RxJava Function that maps each emitted MakeupCamInternal.AppliedEffect through
 * ApplyHelper.mapAppliedEffect. The ApplyHelper and int captured at construction are passed
 * unchanged on every call.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ResultMapper4 implements Function
{
    public final ApplyHelper applyHelper;
    public final int value;
    
    public ResultMapper4(final ApplyHelper applyHelper, final int value) {
        this.applyHelper = applyHelper;
        this.value = value;
    }
    
    public static Function create(final ApplyHelper applyHelper, final int n) {
        return new ResultMapper4(applyHelper, n);
    }
    
    @Override
    public final Object apply(final Object o) throws Exception {
        // The same int value is reused for every emission.
        return ApplyHelper.mapAppliedEffect(this.applyHelper, this.value, (MakeupCamInternal.AppliedEffect)o);
    }
}
