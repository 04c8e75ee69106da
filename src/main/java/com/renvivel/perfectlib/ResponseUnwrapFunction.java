/*
 * Stateless singleton mapping Function. It casts each value to a network RequestTask.Response and
 * returns ApplyEffectUtility.getSkuSetCollection for it; the parsing itself happens in that
 * utility.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.RequestTask;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ResponseUnwrapFunction implements Function {
    public static final ResponseUnwrapFunction INSTANCE = new ResponseUnwrapFunction();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return ApplyEffectUtility.getSkuSetCollection((RequestTask.Response) obj);
    }
}
