/*
 * Stateless Rx mapper that casts each emission to ResourceRegistry.FetchCallbacks and emits its
 * getResult() value; apply declares no checked exception.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ResultUnwrapper implements Function {
    public static final ResultUnwrapper INSTANCE = new ResultUnwrapper();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object p) {
        return ((ResourceRegistry.FetchCallbacks) p).getResult();
    }
}
