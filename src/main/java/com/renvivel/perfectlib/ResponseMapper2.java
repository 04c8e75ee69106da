/*
 * Shared Function that maps each SkuSetResponse item through ApplyEffectUtility.flattenSkuGuids
 * and returns that result downstream. It holds no state, so one instance serves all chains.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ResponseMapper2 implements Function {
    public static final ResponseMapper2 INSTANCE = new ResponseMapper2();

    public ResponseMapper2() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return ApplyEffectUtility.flattenSkuGuids((SkuApi.SkuSetResponse.ResponseItem) obj);
    }
}
