/*
 * Shared, stateless BiFunction that ignores its second argument, casts the first to
 * ApplyEffectCtrl.Configuration and returns CameraEffectHelper.identityConfigAsync for it.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.thirdparty.io.reactivex.functions.BiFunction;

public final class ConfigurationBiFunction implements BiFunction {
    public static final ConfigurationBiFunction instance = new ConfigurationBiFunction();

    public static BiFunction getInstance() {
        return instance;
    }

    @Override
    public final Object apply(Object o, Object o1) throws Exception {
        return CameraEffectHelper.identityConfigAsync((ApplyEffectCtrl.Configuration) o);
    }
}
