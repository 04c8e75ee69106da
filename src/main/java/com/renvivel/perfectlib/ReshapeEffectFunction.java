/*
 * A map step for reshape effects. Each ReshapeEffectId is passed with the captured ApplyEffectCtrl
 * to MakeupCamInternal.applyReshapeEffect, and its return value is emitted; other item types fail
 * the cast.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ReshapeEffectFunction implements Function {
    public final ApplyEffectCtrl effectCtrl;

    public ReshapeEffectFunction(final ApplyEffectCtrl applyEffectCtrl) {
        this.effectCtrl = applyEffectCtrl;
    }

    public static Function create(final ApplyEffectCtrl applyEffectCtrl) {
        return new ReshapeEffectFunction(applyEffectCtrl);
    }

    @Override
    public final Object apply(final Object o) throws Exception {
        return MakeupCamInternal.applyReshapeEffect(this.effectCtrl, (ReshapeEffectId) o);
    }
}
