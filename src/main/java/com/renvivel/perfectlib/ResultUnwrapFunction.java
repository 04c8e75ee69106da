/*
 * Single shared mapper that unwraps a SkuResults.SkuOutcome by returning getResult, the same cast
 * and call as ResultBodyFunction; a null input throws NullPointerException.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ResultUnwrapFunction implements Function {

    public static final ResultUnwrapFunction instance = new ResultUnwrapFunction();

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object resultOutcome) {
        return ((SkuResults.SkuOutcome) resultOutcome).getResult();
    }
}
