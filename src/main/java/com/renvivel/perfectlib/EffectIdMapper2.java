/*
 * Stateless Rx mapper that turns each EffectId into whatever ApplyHelper.resolveEffectId returns;
 * getInstance always hands back the same shared object.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class EffectIdMapper2 implements Function {
    public static final EffectIdMapper2 INSTANCE = new EffectIdMapper2();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object p) throws Exception {
        return ApplyHelper.resolveEffectId((EffectId) p);
    }
}
