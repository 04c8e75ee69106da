/*
 * Stateless RxJava Function, shared through one static instance, that passes each emitted SkuSet
 * to SkuCacheStrategyHelper.insertSkuSetIfNeed and emits that call's return value.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSet;
import com.renvivel.thirdparty.io.reactivex.functions.Function;


public final class ResponseMapper implements Function
{
    public static final ResponseMapper INSTANCE;
    
    static {
        INSTANCE = new ResponseMapper();
    }
    
    public static Function getInstance() {
        return ResponseMapper.INSTANCE;
    }
    
    @Override
    public final Object apply(final Object o) throws Exception {
        // Emissions must be SkuSet values, or the cast throws.
        return SkuCacheStrategyHelper.insertSkuSetIfNeed((SkuSet)o);
    }
}
