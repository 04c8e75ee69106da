/*
 * Wraps MakeupCamInternal.buildEffectsFromList as an RxJava Function over a list. The effect and
 * live-setting controllers and the EffectConfig are fixed at construction, and each incoming List
 * is handed to the static builder along with them. The function emits whatever the builder
 * returns.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class ApplyEffectFunction2 implements Function {
    public final ApplyEffectCtrl applyEffectCtrl;
    public final LiveSettingCtrl liveSettingCtrl;
    public final EffectConfig effectConfig;
    public ApplyEffectFunction2(final ApplyEffectCtrl applyEffectCtrl, final LiveSettingCtrl liveSettingCtrl, final EffectConfig effectConfig) {
        this.applyEffectCtrl = applyEffectCtrl;
        this.liveSettingCtrl = liveSettingCtrl;
        this.effectConfig = effectConfig;
    }

    public static Function create(final ApplyEffectCtrl applyEffectCtrl, final LiveSettingCtrl liveSettingCtrl, final EffectConfig effectConfig) {
        return new ApplyEffectFunction2(applyEffectCtrl, liveSettingCtrl, effectConfig);
    }

    @Override
    public final Object apply(final Object o) throws Exception {
        // Any input that is not a List fails the cast. The list's elements are not checked here.
        return MakeupCamInternal.buildEffectsFromList(this.applyEffectCtrl, this.liveSettingCtrl, this.effectConfig, (List)o);
    }
}
