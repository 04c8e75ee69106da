package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

/**
 * Deferred task that resolves a product id from the captured id and strict flag.
 */
public final class StringCallable3 implements Callable {
    public final String productId;
    public final boolean strict;

    public StringCallable3(String productId, boolean strict) {
        this.productId = productId;
        this.strict = strict;
    }

    public static Callable create(String productId, boolean strict) {
        return new StringCallable3(productId, strict);
    }

    @Override
    public Object call() throws Exception {
        return ProductMappingUtility.resolveProductId(this.productId, this.strict);
    }
}
