/*
 * Stateless RxJava Function, shared through one static instance, that maps each emitted Boolean
 * through SkuHandler.mapBoolean. It holds no fields, so the single instance can serve any stream.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class BooleanMapper implements Function
{
    public static final BooleanMapper INSTANCE;
    
    static {
        INSTANCE = new BooleanMapper();
    }
    
    public static Function getInstance() {
        return BooleanMapper.INSTANCE;
    }
    
    @Override
    public final Object apply(final Object o) throws Exception {
        return SkuHandler.mapBoolean((Boolean)o);
    }
}
