/*
 * Callable that defers ProductMappingUtility.resolveShadeId for a captured string and flag until
 * call(), returning its result and letting any exception through unchanged.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class StringBoolCallable implements Callable {
    public final String value;
    public final boolean flag;

    public StringBoolCallable(String value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }

    public static Callable create(String value, boolean flag) {
        return new StringBoolCallable(value, flag);
    }

    @Override
    public final Object call() throws Exception {
        return ProductMappingUtility.resolveShadeId(this.value, this.flag);
    }
}
