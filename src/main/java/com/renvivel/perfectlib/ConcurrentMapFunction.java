/*
 * Passes each incoming value, cast to a List, to ApplyEffectUtility.pairValuesWithList together
 * with the ConcurrentHashMap captured at construction, and returns that call's result.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentMapFunction implements Function {

    public final ConcurrentHashMap vtoResults;

    public ConcurrentMapFunction(ConcurrentHashMap vtoResults) {
        this.vtoResults = vtoResults;
    }

    public static Function create(ConcurrentHashMap vtoResults) {
        return new ConcurrentMapFunction(vtoResults);
    }

    @Override
    public final Object apply(final Object apply) throws Exception {
        // If upstream emits anything other than a List, the cast throws ClassCastException, and Rx
        // reports it downstream as an error.
        return ApplyEffectUtility.pairValuesWithList(vtoResults, ((List) apply));
    }
}
