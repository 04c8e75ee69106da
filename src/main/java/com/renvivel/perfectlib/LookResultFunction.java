/*
 * Stateless singleton Guava Function that maps each LookResult to LookHandler.entryGuid, for use
 * with Guava collection transforms. It declares no checked exceptions.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.LookResponses.LookListResponse.LookResult;
import com.renvivel.thirdparty.com.google.common.base.Function;

public final class LookResultFunction implements Function {
    public static final LookResultFunction INSTANCE = new LookResultFunction();

    public LookResultFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object obj) {
        return LookHandler.entryGuid((LookResult) obj);
    }
}
