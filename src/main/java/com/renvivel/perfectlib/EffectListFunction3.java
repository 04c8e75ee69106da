/*
 * Stateless Guava Function that converts a list to product IDs through
 * MakeupCamInternal.toProductIds. get() hands out a single shared INSTANCE.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.com.google.common.base.Function;

/**
 * Lambda class
 */
public final class EffectListFunction3 implements Function {

    public static Function get() {
        return INSTANCE;
    }

    public static final EffectListFunction3 INSTANCE = new EffectListFunction3();

    @Override
    public final Object apply(Object o) {
        return MakeupCamInternal.toProductIds((List) o);
    }
}
