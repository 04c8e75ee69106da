package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

/**
 * Shared stateless function extracting the value held by an ActiveCheckable.
 */
public final class ResultValueFunction2 implements Function {
    public static final ResultValueFunction2 INSTANCE = new ResultValueFunction2();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(final Object obj) {
        return ((ResultFunctions.ActiveCheckable) obj).getValue();
    }
}
