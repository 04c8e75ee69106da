/*
 * Defers building a metadata map for a captured SKU list. call passes the same List reference to
 * SkuHandler.getMetadataMap, so changes made to that list before call runs are seen.
 */
package com.renvivel.perfectlib;

import java.util.List;
import java.util.concurrent.Callable;

public final class SkuListCallable3 implements Callable {
    public final List skuList;

    public SkuListCallable3(List list) {
        this.skuList = list;
    }

    public static Callable create(List list) {
        return new SkuListCallable3(list);
    }

    @Override
    public final Object call() throws Exception {
        return SkuHandler.getMetadataMap(this.skuList);
    }
}
