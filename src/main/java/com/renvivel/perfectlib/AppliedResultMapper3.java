/*
 * Adapts ApplyHelper.applyAndUpdateReshape to an RxJava Function. The helper and the effect are
 * captured at creation, and each AppliedResult reaching apply is passed with both to that static
 * method, whose result becomes the next item.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.AppliedResult;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class AppliedResultMapper3 implements Function {
    public final ApplyHelper owner;
    public final MakeupCamInternal.AppliedEffect config;

    public AppliedResultMapper3(ApplyHelper _this, MakeupCamInternal.AppliedEffect appliedEffect) {
        this.owner = _this;
        this.config = appliedEffect;
    }

    public static Function create(ApplyHelper _this, MakeupCamInternal.AppliedEffect appliedEffect) {
        return new AppliedResultMapper3(_this, appliedEffect);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        // Each upstream item must be an AppliedResult; any other type throws ClassCastException,
        // which RxJava sends downstream as an error.
        return ApplyHelper.applyAndUpdateReshape(this.owner, this.config, (AppliedResult) obj);
    }
}
