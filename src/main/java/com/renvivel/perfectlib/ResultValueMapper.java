/*
 * A stateless RxJava Function that unwraps a ResourceRegistry.FetchCallbacks element by calling
 * its getValue. Input of any other type throws ClassCastException, and one INSTANCE is shared.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ResultValueMapper implements Function {
    public final Object apply(Object object) {
        return ((ResourceRegistry.FetchCallbacks)object).getValue();
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    public ResultValueMapper() {
    }

    public static final ResultValueMapper INSTANCE = new ResultValueMapper();
}
