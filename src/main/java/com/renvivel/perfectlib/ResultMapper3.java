/*
 * A stateless Guava Function that turns a TemplateModels.LookColor into
 * ApplyEffectUtility.getIntensity of it, for use in collection transforms. getInstance returns the
 * one shared INSTANCE.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Function;

public final class ResultMapper3 implements Function {
    public final Object apply(Object object) {
        return ApplyEffectUtility.getIntensity((TemplateModels.LookColor)object);
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    public ResultMapper3() {
    }

    public static final ResultMapper3 INSTANCE = new ResultMapper3();
}
