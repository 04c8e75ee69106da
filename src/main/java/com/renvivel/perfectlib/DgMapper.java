/*
 * Stateless shared Guava Function that casts each input to a List and returns
 * ProductMappingUtility.mapEffectIds of it. It has no fields, so one instance serves every caller.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.com.google.common.base.Function;

public final class DgMapper implements Function {
    public static final DgMapper instance = new DgMapper();

    public static Function getInstance() {
        return instance;
    }

    @Override
    public final Object apply(final Object object) {
        return ProductMappingUtility.mapEffectIds((List)object);
    }
}
