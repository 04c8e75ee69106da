/*
 * Reactive BiFunction shared through one static instance that casts its first argument to
 * ApplyEffectCtrl.Configuration and returns whatever MakeupCamInternal.identityConfig returns for
 * it; the second argument is ignored.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.thirdparty.io.reactivex.functions.BiFunction;

public final class ApplyEffectConfigFunction implements BiFunction {
    public static final ApplyEffectConfigFunction instance = new ApplyEffectConfigFunction();

    public static BiFunction getInstance() {
        return instance;
    }

    @Override // BiFunction
    public final Object apply(Object obj, Object obj2) throws Exception {
        return MakeupCamInternal.identityConfig((ApplyEffectCtrl.Configuration) obj);
    }
}
