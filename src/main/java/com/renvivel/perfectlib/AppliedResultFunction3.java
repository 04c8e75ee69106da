/*
 * RxJava function that turns each AppliedResult it receives into whatever
 * PhotoMakeupInternal.renderAppliedResultToBitmap returns. It is bound to the PhotoMakeupInternal
 * instance captured at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.AppliedResult;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class AppliedResultFunction3 implements Function {
    public final PhotoMakeupInternal owner;

    public AppliedResultFunction3(PhotoMakeupInternal photoMakeupInternal) {
        this.owner = photoMakeupInternal;
    }

    public static Function create(PhotoMakeupInternal photoMakeupInternal) {
        return new AppliedResultFunction3(photoMakeupInternal);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // The cast throws ClassCastException if the stream emits anything other than an
        // AppliedResult.
        return PhotoMakeupInternal.renderAppliedResultToBitmap(this.owner, (AppliedResult) obj);
    }
}
