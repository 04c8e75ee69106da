/*
 * Guava Function that maps each BeautyMode to the result of MakeupCamInternal.buildInvalidConfig,
 * always with the same ApplyEffectCtrl captured at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.thirdparty.com.google.common.base.Function;

public final class BeautyModeFunction implements Function {

    public final ApplyEffectCtrl applyEffectCtrl;

    public BeautyModeFunction(ApplyEffectCtrl applyEffectCtrl) {
        this.applyEffectCtrl = applyEffectCtrl;
    }

    public static Function create(ApplyEffectCtrl applyEffectCtrl) {
        return new BeautyModeFunction(applyEffectCtrl);
    }

    @Override
    public final Object apply(Object obj) {
        // A non-BeautyMode input throws ClassCastException here, while null passes the cast and
        // reaches buildInvalidConfig as is.
        return MakeupCamInternal.buildInvalidConfig(this.applyEffectCtrl, (BeautyMode) obj);
    }
}
