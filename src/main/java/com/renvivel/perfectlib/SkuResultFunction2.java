/*
 * A shared, stateless Guava-style Function that converts one SyncItem through
 * SkuHandler.mapSyncItem. apply declares no checked exception, so mapSyncItem cannot throw one
 * through it.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Function;

public final class SkuResultFunction2 implements Function {
    public static final SkuResultFunction2 INSTANCE;

    static {
        INSTANCE = new SkuResultFunction2();
    }

    public SkuResultFunction2() {
    }

    public static Function getInstance() {
        return SkuResultFunction2.INSTANCE;
    }

    @Override
    public final Object apply(final Object o) {
        return SkuHandler.mapSyncItem((SyncData.SyncResponse.SyncItem) o);
    }
}
