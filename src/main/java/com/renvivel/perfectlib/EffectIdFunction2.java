/*
 * RxJava Function that turns each EffectId into the result of
 * MakeupCamInternal.applyEffectIdWithCtrl, using an ApplyEffectCtrl, a LiveSettingCtrl and two int
 * values fixed at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class EffectIdFunction2 implements Function {

    public final ApplyEffectCtrl applyEffectCtrl;

    public final LiveSettingCtrl liveSettingCtrl;

    /**
     * Passed as the third argument; keep firstValue and secondValue in this order, because both
     * are int and a swap would still compile.
     */
    public final int firstValue;

    public final int secondValue;

    public EffectIdFunction2(ApplyEffectCtrl applyEffectCtrl, LiveSettingCtrl liveSettingCtrl, int firstValue, int secondValue) {
        this.applyEffectCtrl = applyEffectCtrl;
        this.liveSettingCtrl = liveSettingCtrl;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public static Function create(ApplyEffectCtrl applyEffectCtrl, LiveSettingCtrl liveSettingCtrl, int i, int i2) {
        return new EffectIdFunction2(applyEffectCtrl, liveSettingCtrl, i, i2);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        // The stream item is cast to EffectId; a value of another type throws ClassCastException.
        return MakeupCamInternal.applyEffectIdWithCtrl(this.applyEffectCtrl, this.liveSettingCtrl, this.firstValue, this.secondValue, (EffectId) obj);
    }
}
