/*
 * Stateless shared mapper that casts each input to Throwable and returns whatever
 * PerfectLib.onInitRequestError produces for that failure.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ThrowableMapper5 implements Function {
    public static final ThrowableMapper5 instance = new ThrowableMapper5();

    public static Function getInstance() {
        return instance;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return PerfectLib.onInitRequestError((Throwable) obj);
    }
}
