/*
 * Shared stateless RxJava Function that casts each item to RequestTask.Response and returns
 * LookHandler.onServerListResponse of it. Any exception from that call passes out of apply, which
 * declares throws Exception.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.RequestTask;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final
class LookResponseFunction implements Function {
    public static final LookResponseFunction INSTANCE;

    public LookResponseFunction() {
    }

    public static Function getInstance() {
        return LookResponseFunction.INSTANCE;
    }

    @Override
    public final Object apply(final Object o) throws Exception {
        return LookHandler.onServerListResponse((RequestTask.Response)o);
    }

    static {
        INSTANCE = new LookResponseFunction();
    }
}
