/*
 * Mapping function that turns each emitted AppliedResult into whatever
 * PhotoMakeupInternal.renderAppliedResultSync returns for the bound session.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.AppliedResult;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class AppliedResultMapper2 implements Function {
    public final PhotoMakeupInternal session;

    public AppliedResultMapper2(PhotoMakeupInternal session) {
        this.session = session;
    }

    public static Function create(PhotoMakeupInternal session) {
        return new AppliedResultMapper2(session);
    }

    @Override
    public final Object apply(final Object it) throws Exception {
        // The call is made directly on whatever thread invokes apply, and any exception it throws
        // propagates to the caller.
        return PhotoMakeupInternal.renderAppliedResultSync(session, (AppliedResult) it);
    }
}
