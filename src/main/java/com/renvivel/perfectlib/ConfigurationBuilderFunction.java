/*
 * Stateless Guava Function shared through the single INSTANCE built in the static block. apply
 * casts its input to ApplyEffectCtrl.ConfigurationBuilder and returns
 * PhotoMakeupInternal.buildConfiguration of it.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.thirdparty.com.google.common.base.Function;

public final
class ConfigurationBuilderFunction implements Function {
    public static final ConfigurationBuilderFunction INSTANCE;

    public ConfigurationBuilderFunction() {
    }

    public static Function getInstance() {
        return ConfigurationBuilderFunction.INSTANCE;
    }

    @Override
    public final Object apply(final Object o) {
        // An input that is not a ConfigurationBuilder throws ClassCastException before the call is
        // made.
        return PhotoMakeupInternal.buildConfiguration((ApplyEffectCtrl.ConfigurationBuilder)o);
    }

    static {
        INSTANCE = new ConfigurationBuilderFunction();
    }
}
