/*
 * Stateless Function that maps a RequestTask.Response to the result of LookHandler.isNotModified.
 * It has no fields, so one shared INSTANCE serves every caller.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.RequestTask;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class NetworkResponseMapper implements Function {
    public static final NetworkResponseMapper INSTANCE = new NetworkResponseMapper();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return LookHandler.isNotModified((RequestTask.Response) obj);
    }
}
