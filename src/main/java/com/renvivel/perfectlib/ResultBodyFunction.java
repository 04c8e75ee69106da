/*
 * Stateless mapper shared as one instance that casts each input to SkuResults.SkuOutcome and emits
 * its getResult value; a non-SkuOutcome input fails the cast.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ResultBodyFunction implements Function {

    public static final ResultBodyFunction instance = new ResultBodyFunction();

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object resultOutcome) {
        return ((SkuResults.SkuOutcome) resultOutcome).getResult();
    }
}
