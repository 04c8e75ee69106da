/*
 * Stateless RxJava Function, shared through one static instance, that converts each Throwable
 * through PerfectLib.mapError and emits the returned value.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class PerfectLibErrorMapper4 implements Function
{
    public static final PerfectLibErrorMapper4 INSTANCE;
    
    static {
        INSTANCE = new PerfectLibErrorMapper4();
    }
    
    public static Function getInstance() {
        return PerfectLibErrorMapper4.INSTANCE;
    }
    
    @Override
    public final Object apply(final Object o) throws Exception {
        return PerfectLib.mapError((Throwable)o);
    }
}
