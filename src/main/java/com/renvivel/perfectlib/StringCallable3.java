package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

/**
 * Deferred task that resolves a product id from the captured path and strict flag.
 */
public final class StringCallable3 implements Callable {
    public final String path;
    public final boolean strict;

    public StringCallable3(String str, boolean z) {
        this.path = str;
        this.strict = z;
    }

    public static Callable create(String str, boolean z) {
        return new StringCallable3(str, z);
    }

    @Override
    public Object call() throws Exception {
        return ProductMappingUtility.resolveProductId(this.path, this.strict);
    }
}
