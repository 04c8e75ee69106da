/*
 * RxJava Function that turns each emitted MakeupItem into the result of
 * LookHandler.createLookInfo, passing along the LookHandler captured at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupItem;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class LookHandlerMapper implements Function
{
    public final LookHandler lookHandler;
    
    public LookHandlerMapper(final LookHandler lookHandler) {
        this.lookHandler = lookHandler;
    }
    
    public static Function create(final LookHandler lookHandler) {
        return new LookHandlerMapper(lookHandler);
    }
    
    @Override
    public final Object apply(final Object o) throws Exception {
        // Any emission that is not a MakeupItem fails this cast.
        return LookHandler.createLookInfo(this.lookHandler, (MakeupItem)o);
    }
}
