package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;

/**
 * Two-argument function that keeps only the first Configuration and passes it to
 * MakeupCamInternal.identityConfig; the second argument is discarded.
 */
public final class ApplyEffectConfigFunction implements RxFunctions.RxBiFunction {
    public static final ApplyEffectConfigFunction instance = new ApplyEffectConfigFunction();

    public static RxFunctions.RxBiFunction getInstance() {
        return instance;
    }

    @Override // com.renvivel.perfectlib.RxFunctions.RxBiFunction
    public final Object apply(Object obj, Object obj2) throws Exception {
        return MakeupCamInternal.identityConfig((ApplyEffectCtrl.Configuration) obj);
    }
}
