/*
 * A stateless Guava Function that converts each SkuListResponse.SkuEntry through
 * SkuHandler.convertSkuEntry, so a whole list of response entries can be transformed in one call.
 * The single INSTANCE is shared.
 */
package com.renvivel.perfectlib;

import response.SkuListResponse;

import com.renvivel.thirdparty.com.google.common.base.Function;

public final class SkuMapper implements Function {
    public final Object apply(Object object) {
        return SkuHandler.convertSkuEntry((SkuListResponse.SkuEntry)object);
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    public SkuMapper() {
    }

    public static final SkuMapper INSTANCE = new SkuMapper();
}
