/*
 * Maps each EffectId emitted by a reactive stream to the result of
 * MakeupCamInternal.applyEffectIdSync. It uses the apply and live-setting controllers and the two
 * integers captured at creation.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ApplyEffectFunction5 implements Function {
    public final ApplyEffectCtrl applyCtrl;
    public final LiveSettingCtrl settingCtrl;
    public final int secondInt;
    public final int firstInt;

    /**
     * The parameters take firstInt before secondInt, though the fields are declared in the reverse
     * order; callers must follow the parameter order.
     */
    public ApplyEffectFunction5(ApplyEffectCtrl applyCtrl, LiveSettingCtrl settingCtrl, int firstInt, int secondInt) {
        this.applyCtrl = applyCtrl;
        this.settingCtrl = settingCtrl;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    public static Function create(ApplyEffectCtrl applyCtrl, LiveSettingCtrl settingCtrl, int firstInt, int secondInt) {
        return new ApplyEffectFunction5(applyCtrl, settingCtrl, firstInt, secondInt);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // firstInt goes before secondInt, matching the constructor. A value that is not an
        // EffectId fails the cast.
        return MakeupCamInternal.applyEffectIdSync(applyCtrl, settingCtrl, firstInt, secondInt, (EffectId) obj);
    }
}
