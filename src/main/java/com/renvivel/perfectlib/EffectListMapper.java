/*
 * Reactive Function that turns each emitted List into a result through
 * MakeupCamInternal.buildBackgroundConfig. Every item is paired with the same ApplyEffectCtrl,
 * fixed at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class EffectListMapper implements Function {
    public final ApplyEffectCtrl effectCtrl;

    public EffectListMapper(ApplyEffectCtrl applyEffectCtrl) {
        this.effectCtrl = applyEffectCtrl;
    }

    public static Function create(ApplyEffectCtrl applyEffectCtrl) {
        return new EffectListMapper(applyEffectCtrl);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // An input that is not a List throws ClassCastException here.
        return MakeupCamInternal.buildBackgroundConfig(this.effectCtrl, (List) obj);
    }
}
