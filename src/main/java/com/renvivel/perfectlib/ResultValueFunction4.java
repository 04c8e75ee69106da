/*
 * Shared stateless Function that casts its input to ResourceRegistry.FetchCallbacks and returns
 * its getResult value, unwrapping the result from the callbacks object inside a stream.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ResultValueFunction4 implements Function {
    public static final ResultValueFunction4 instance = new ResultValueFunction4();

    public static Function getInstance() {
        return instance;
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) {
        return ((ResourceRegistry.FetchCallbacks) obj).getResult();
    }
}
