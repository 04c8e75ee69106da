/*
 * Singleton Guava Function that casts each input to a ServerLookData.Response.Record and returns
 * LookHandler.guidOfServerRecord for it.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Function;

public final class LookResultFunction2 implements Function {
    public static final LookResultFunction2 instance = new LookResultFunction2();

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object look) {
        return LookHandler.guidOfServerRecord((ServerLookData.Response.Record) look);
    }
}
