/*
 * Stateless shared BiFunction that takes a Configuration as its first argument, ignores the
 * second, and returns what MakeupCamInternal.identityConfiguration gives for the first.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.thirdparty.io.reactivex.functions.BiFunction;

public final class ConfigurationBiFunction2 implements BiFunction {
    /**
     * Single instance handed out by instance(); the class holds no state.
     */
    public static final ConfigurationBiFunction2 INSTANCE = new ConfigurationBiFunction2();

    public static BiFunction instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object configuration, Object other) throws Exception {
        return MakeupCamInternal.identityConfiguration((ApplyEffectCtrl.Configuration)configuration);
    }
}
