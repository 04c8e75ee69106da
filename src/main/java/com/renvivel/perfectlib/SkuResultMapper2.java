/*
 * Stateless shared Guava-style Function that maps each SyncResponse.SyncItem through
 * SkuHandler.mapSyncItem; apply declares no checked exception, as that interface requires.
 */
package com.renvivel.perfectlib;

import response.SyncResponse;

import com.renvivel.thirdparty.com.google.common.base.Function;

public final class SkuResultMapper2 implements Function {
    public static final SkuResultMapper2 INSTANCE = new SkuResultMapper2();

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object value) {
        return SkuHandler.mapSyncItem((SyncResponse.SyncItem)value);
    }
}
