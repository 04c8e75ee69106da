package com.renvivel.perfectlib;

import com.renvivel.perfectlib.Functional.ConfigFunction;
import com.renvivel.perfectlib.LookResponses.LookListResponse.LookResult;

/**
 * Stateless mapping from a look result to the value LookHandler.entryGuid returns for it.
 */
public final class LookResultFunction implements ConfigFunction {
    public static final LookResultFunction INSTANCE = new LookResultFunction();

    public LookResultFunction() {
    }

    public static ConfigFunction getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object obj) {
        return LookHandler.entryGuid((LookResult) obj);
    }
}
